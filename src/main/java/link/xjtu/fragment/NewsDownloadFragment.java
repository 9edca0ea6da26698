/*
 * Lists the attachments of one news item whose id comes from the "id" argument, with "0" used when
 * that key is absent. onCreateView creates an empty DownloadAdapter and starts one attachment
 * request, whose success listener receives this fragment and an empty list. The request is queued
 * only when the client returns one, and onDestroyView cancels client requests with cancelAll.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import link.xjtu.R;
import link.xjtu.network.ApiClient;

public class NewsDownloadFragment extends Fragment{

    private ApiClient client;
    DownloadAdapter adapter;


    public NewsDownloadFragment() {
        // Required empty public constructor
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        client = ApiClient.getInstance(getContext().getApplicationContext());
        View rootView = inflater.inflate(R.layout.fragment_news_download, container, false);
        Bundle args = getArguments();
        // getArguments must not be null; the default only covers a bundle that lacks the key.
        String id = args.getString("id", "0");
        final RecyclerView recyclerView = (RecyclerView)rootView.findViewById(R.id
                .news_download_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new DownloadAdapter(this, getContext());
        // Raw list with room for nine entries, handed to the success listener rather than to the
        // adapter.
        ArrayList list = new ArrayList<>(9);
        com.a.a.a.o request = client.fetchAttachments(id,new DownloadSuccessListener(this, list),
                new DownloadErrorListener(this));
        // A null request means no fetch is made and the list stays empty.
        if (request != null)
            client.addRequest(request);
        // The adapter is attached after the request is queued, so callbacks may reach it before or
        // after this point.
        recyclerView.setAdapter(adapter);
        setHasOptionsMenu(true);
        return rootView;
    }



    @Override public void onDetach() {
        super.onDetach();
    }

    @Override public void onStop() {
        super.onStop();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The fetch happens only in onCreateView, so it is cancelled together with that view.
        client.cancelAll();

    }
}
