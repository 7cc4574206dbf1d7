// Stand-in for the CoinFree app's backend server (not the real one): the IM friend list.
package backend;

import java.util.ArrayList;
import java.util.List;

/** One method per endpoint. */
final class FriendEndpoints {

    record FriendListBean(String BTCAddr, String ETHAddr, String IMAccID, String IMPubKey, String Name,
            String Photo, String TRONAddr) {
    }

    record FriendListEntity(List<FriendListBean> Results) {
    }

    private final State state;
    private final ContactEndpoints contacts;
    private final TaskEndpoints invites;

    FriendEndpoints(State state, ContactEndpoints contacts, TaskEndpoints invites) {
        this.state = state;
        this.contacts = contacts;
        this.invites = invites;
    }

    /**
     * /api/im/friend_list: every other account whose address the caller saved, or that saved the
     * caller's, or that is linked to the caller by an invite.
     */
    Object friendList(Call call) {
        Account me = state.account(call);
        List<FriendListBean> friends = new ArrayList<>();
        for (Account other : state.accounts()) {
            if (other != me && (saved(me, other) || saved(other, me) || invites.invited(me, other))) {
                friends.add(new FriendListBean(other.btcAddr, other.ethAddr, other.imAccId, other.imPubKey,
                        other.name, other.photo, other.tronAddr));
            }
        }
        return new FriendListEntity(friends);
    }

    /** Whether owner's address book holds one of account's addresses. */
    private boolean saved(Account owner, Account account) {
        for (ContactEndpoints.Contact c : contacts.of(owner)) {
            if (c.Addr.equals(account.btcAddr) || c.Addr.equals(account.tronAddr)) {
                return true;
            }
        }
        return false;
    }
}
