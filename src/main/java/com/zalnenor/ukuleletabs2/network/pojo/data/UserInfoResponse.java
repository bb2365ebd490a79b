/*
 * Gson model of a user profile reply. infos maps to Info, which holds the profile strings. stats
 * maps to Stat, which keeps counts as strings along with an int rank and a nested Rating holding
 * total and average. Only img has a setter, so it is the only value that can be replaced after
 * parsing.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data;

import com.google.gson.annotations.SerializedName;

public class UserInfoResponse {

	/**
	 * The JSON key is infos while the field is named info. stats has no annotation, so it is
	 * matched by its field name.
	 */
	@SerializedName("infos")
	private Info info;
	private Stat stats;

	public Info getInfo() {
		return info;
	}

	public Stat getStats() {
		return stats;
	}

	public class Info {

		private String id;
		private String name;
		private String img;
		private String joinDate;
		private String birthDate;
		private String gender;
		private String about;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public String getJoinDate() {
			return joinDate;
		}

		public String getBirthDate() {
			return birthDate;
		}

		public String getGender() {
			return gender;
		}

		public String getAbout() {
			return about;
		}
	}

	public class Stat {

		private String tabs;
		private String lessons;
		private String covers;
		private String comments;
		private String fav;
		/**
		 * rank is the only int in the model, so a missing rank reads as 0 rather than null.
		 */
		private int rank;
		private Rating ratings;

		public String getTabs() {
			return tabs;
		}

		public String getLessons() {
			return lessons;
		}

		public String getCovers() {
			return covers;
		}

		public String getComments() {
			return comments;
		}

		public String getFav() {
			return fav;
		}

		public Rating getRatings() {
			return ratings;
		}

		public int getRank() {
			return rank;
		}

		public class Rating {
			private String total;
			private String avg;

			public String getTotal() {
				return total;
			}

			public String getAvg() {
				return avg;
			}
		}
	}
}
