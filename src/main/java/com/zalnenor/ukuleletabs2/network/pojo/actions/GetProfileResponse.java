package com.zalnenor.ukuleletabs2.network.pojo.actions;

/**
 * The user's own editable profile, as the edit screen shows it. All values are kept as the
 * strings received; bday is "yyyy-MM-dd", gender "0", "1" or "2" and country an ISO code.
 */
public class GetProfileResponse {

	private Infos infos;

	public Infos getInfos() {
		return infos;
	}

	public static class Infos {
		private String username;
		private String email;
		private String avatar;
		private String gender;
		private String bday;
		private String country;
		private String city;
		private String about;

		public String getUsername() {
			return username;
		}

		public String getEmail() {
			return email;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getGender() {
			return gender;
		}

		public String getBday() {
			return bday;
		}

		public String getCountry() {
			return country;
		}

		public String getCity() {
			return city;
		}

		public String getAbout() {
			return about;
		}
	}
}
