/*
 * Gson wrapper that reads the job_fairs JSON array into a list of JobFair.
 */
package link.xjtu.digest.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobFairList {

    @SerializedName("job_fairs")
    public List<JobFair> jobFairs;

}
