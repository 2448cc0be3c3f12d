/*
 * Holds one SNS user profile as five nullable strings and moves it between screens as a Parcel.
 * writeToParcel writes the fields in a fixed order, and the private Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.obrara.pickat.oauth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user profile as read from an SNS answer: id, display name, profile image URL, and for the own
 * profile also birthday and gender. Passed between screens as a Parcelable extra.
 */
public class FriendProfile implements Parcelable {
	private String id;
	private String displayName;
	private String profileImage;
	private String birthday;
	private String gender;

	public FriendProfile() {
	}

	/**
	 * Reads the strings in exactly the order writeToParcel writes them; if either order changes
	 * alone, values land in the wrong fields, for example the name in id.
	 */
	private FriendProfile(Parcel in) {
		id = in.readString();
		displayName = in.readString();
		profileImage = in.readString();
		birthday = in.readString();
		gender = in.readString();
	}

	/**
	 * Android finds this field by name to rebuild instances from a Parcel, so it must stay public,
	 * static and named CREATOR.
	 */
	public static final Parcelable.Creator<FriendProfile> CREATOR = new Parcelable.Creator<FriendProfile>() {
		@Override
		public FriendProfile createFromParcel(Parcel in) {
			return new FriendProfile(in);
		}

		@Override
		public FriendProfile[] newArray(int size) {
			return new FriendProfile[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(displayName);
		dest.writeString(profileImage);
		dest.writeString(birthday);
		dest.writeString(gender);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getProfileImage() {
		return profileImage;
	}

	public void setProfileImage(String profileImage) {
		this.profileImage = profileImage;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}
}
