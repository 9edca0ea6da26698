/*
 * One department of a club. Gson reads it from the keys image, introduction and name, and @Parcel
 * lets it be wrapped for Parcels.
 */
package link.xjtu.club.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel public class ClubDepartment implements Serializable{
  @SerializedName("image") public String dapartImageUrl;
  @SerializedName("introduction") public String departIntro;
  @SerializedName("name") public String departName;

}
