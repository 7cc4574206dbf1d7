// Stand-in for the CoinFree app's backend server (not the real one): avatar and nickname endpoints.
package backend;

import java.util.Base64;

/** One method per endpoint. */
final class ProfileEndpoints {

    private final State state;
    /** Photos saved so far, numbering the file names. */
    private int photoCount;

    ProfileEndpoints(State state) {
        this.state = state;
    }

    /** /api/accounts/update_name. */
    Object updateName(Call call) {
        Account a = state.account(call);
        a.name = call.required("Name");
        return new Models.UserInfoEntity(a, call.str("Token"));
    }

    /**
     * /api/accounts/update_photo: Photo is a base64 JPEG; it is saved as /static/photo/ID-n.jpg,
     * served by GET at that path, and becomes the account's Photo.
     */
    Object updatePhoto(Call call) {
        Account a = state.account(call);
        byte[] jpeg;
        try {
            jpeg = Base64.getMimeDecoder().decode(call.required("Photo"));
        } catch (IllegalArgumentException e) {
            throw new ApiError(ApiError.BAD_PARAMETER, "Photo must be base64");
        }
        if (jpeg.length < 3 || (jpeg[0] & 0xff) != 0xff || (jpeg[1] & 0xff) != 0xd8) {
            throw new ApiError(ApiError.BAD_PARAMETER, "Photo must be a JPEG image");
        }
        a.photo = "/static/photo/" + a.id + "-" + (++photoCount) + ".jpg";
        state.files.put(a.photo, jpeg);
        return new Models.AccountInfo(a);
    }
}
