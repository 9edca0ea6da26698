/*
 * Gson model of one job fair, read from the job_fair_title, job_fair_publish_date and job_fair_url
 * JSON keys.
 */
package link.xjtu.digest.model.entity;

import com.google.gson.annotations.SerializedName;

public class JobFair {
    @SerializedName("job_fair_title")
    public String jobFairTitle;
    @SerializedName("job_fair_publish_date")
    public String jobFairPublishDate;
    @SerializedName("job_fair_url")
    public String jobFairUrl;

}
