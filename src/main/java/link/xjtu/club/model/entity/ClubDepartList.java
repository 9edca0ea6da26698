/*
 * A club's department section. The defaults for type and url stay only when the JSON omits those
 * keys, and departments is null when absent.
 */
package link.xjtu.club.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ClubDepartList implements Serializable{
  @SerializedName("type") public String departType = "unkown";
  @SerializedName("url") public String departUrl = " ";
  @SerializedName("departments") public List<ClubDepartment> clubDepartments;

}
