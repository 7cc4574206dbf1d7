/*
 * Carries the login result as public fields and flattens it into a Parcel and back. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, because a Parcel keeps
 * values by position, not by name; a new field goes at the same place in both. CREATOR is the
 * static field Android looks up to rebuild an instance.
 */
package com.evrarel.coinfree.http.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The login result (also returned by the pay-password and name calls): the account with the
 * session token. Parcelable, so it can travel in a Bundle.
 */
public class UserInfoEntity implements Parcelable {
    public Integer ID;
    public String BoolID;
    public String Name;
    public String Mobile;
    public String CountryCode;
    public String Email;
    public String Token;
    /** Above 0 once the user has signed in to the wallet app. */
    public int BoolWalletLoginTimes;
    public String BTCAddr;
    public String TRONAddr;

    public UserInfoEntity() {
    }

    protected UserInfoEntity(Parcel in) {
        // writeValue and readValue store a type tag with the value and accept null, which this
        // boxed Integer may be; writeInt would fail on null.
        ID = (Integer) in.readValue(Integer.class.getClassLoader());
        BoolID = in.readString();
        Name = in.readString();
        Mobile = in.readString();
        CountryCode = in.readString();
        Email = in.readString();
        Token = in.readString();
        // A primitive, so it is 0 until set and writeInt takes it directly with no null case.
        BoolWalletLoginTimes = in.readInt();
        BTCAddr = in.readString();
        TRONAddr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(ID);
        dest.writeString(BoolID);
        dest.writeString(Name);
        dest.writeString(Mobile);
        dest.writeString(CountryCode);
        dest.writeString(Email);
        dest.writeString(Token);
        dest.writeInt(BoolWalletLoginTimes);
        dest.writeString(BTCAddr);
        dest.writeString(TRONAddr);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<UserInfoEntity> CREATOR = new Creator<UserInfoEntity>() {
        @Override
        public UserInfoEntity createFromParcel(Parcel in) {
            return new UserInfoEntity(in);
        }

        @Override
        public UserInfoEntity[] newArray(int size) {
            // The new array holds only nulls.
            return new UserInfoEntity[size];
        }
    };

    public String getName() {
        return Name;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public String getToken() {
        return Token;
    }

    public int getBoolWalletLoginTimes() {
        return BoolWalletLoginTimes;
    }

    public String getBtcAddr() {
        return BTCAddr;
    }

    public String getTronAddr() {
        return TRONAddr;
    }
}
