/*
 * Shows job-fair entries in a list: the view model only turns on the adapter's load animation and
 * loads no data itself, so rows come from the list passed to the adapter's constructor. The nested
 * adapter fills each row's title and date from the JobFair fields.
 */
package link.xjtu.digest.viewmodel;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import link.xjtu.R;
import link.xjtu.core.BaseViewModel;
import link.xjtu.digest.model.entity.JobFair;

public class JobFairListViewModel extends BaseViewModel {

    public JobFairListViewModel(Context context, JobFairListAdapter jobFairListAdapter) {
        super(context);
        jobFairListAdapter.openLoadAnimation();
    }

    public static class JobFairListAdapter extends BaseQuickAdapter<JobFair> {

        public JobFairListAdapter(List<JobFair> data) {
            super(R.layout.digest_jobfair_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, JobFair jobFair) {
            baseViewHolder.setText(R.id.tv_digest_jobfair_title, jobFair.jobFairTitle);
            baseViewHolder.setText(R.id.tv_digest_jobfair_date, jobFair.jobFairPublishDate);
        }
    }
}
