/*
 * Shows the library borrowing record. onCreateView reads the stored LIB_INFO object from
 * UserSession's data storage and fills in the borrowed count, the overdue fee and a book list
 * through BooksAdapter. The refresh menu item replaces its view with a progress bar and queues a
 * new borrowed-books request, whose reply goes to BorrowSuccessListener or BorrowErrorListener.
 * The host activity must implement both CampusCardNavigator and LibLoginListener, and both
 * references are dropped on detach.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import link.xjtu.R;
import link.xjtu.helper.UserSession;
import link.xjtu.model.LibraryInfo;
import link.xjtu.network.ApiClient;

/**
 * A simple {@link Fragment} subclass.
 */
public class BooksListFragment extends Fragment {

    /**
     * Holds the latest refresh request and is replaced on each refresh.
     */
    private com.a.a.a.o request;
    private ApiClient apiClient;
    UserSession helper;
    BooksAdapter adapter;
    CampusCardNavigator listener;
    LibLoginListener secondListener;

    /**
     * Stored in onCreateOptionsMenu; until then setLoading does nothing.
     */
    private Menu menu;
    private TextView borrowedCountView;
    private TextView overdueView;

    /**
     * Passing true puts the progressbar layout into the refresh item; false removes it so the item
     * shows normally. A null menu or a missing item makes the call a no-op.
     */
    public final void setLoading(boolean loading){

        if(menu == null){
            return;
        }
        MenuItem item = menu.findItem(R.id.action_refresh);
        if (item != null) {
            if (loading) {
                MenuItemCompat.setActionView(item, R.layout.progressbar);
            } else {
                MenuItemCompat.setActionView(item, null);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts must succeed. If either fails, a ClassCastException naming the host is thrown
        // in place of the original.
        try {
            listener = (CampusCardNavigator) context;
            secondListener = (LibLoginListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Safe to call getActivity here because onAttach has already run; getInstance receives the
        // application context, not the activity.
        apiClient = ApiClient.getInstance(getActivity().getApplicationContext());
        helper = UserSession.getInstance(getActivity().getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
        inflater.inflate(R.menu.menu_books, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_books, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.main_toolbar);
        toolbar.setTitle("借阅查询");
        AppCompatActivity actionBarActivity;
        actionBarActivity = (AppCompatActivity) getActivity();
        actionBarActivity.setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = actionBarActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        UserSession.dataStorage.loadObject("LIB_INFO");
        // The cast assumes LIB_INFO holds a LibraryInfo. info is used below without a null check,
        // so the object must already be stored before this screen opens.
        LibraryInfo info = (LibraryInfo) UserSession.dataStorage.loadObject("LIB_INFO");

        // Without this, onCreateOptionsMenu is not called and the refresh item never appears.
        setHasOptionsMenu(true);

        borrowedCountView = (TextView) view.findViewById(R.id.borrow_number);
        overdueView = (TextView) view.findViewById(R.id.store_money);

        String borrowed = info.borrowedCount;
        // A null count shows an empty value after the label, e.g. "   借阅数:".
        if(borrowed == null){
            borrowed = "";
        }
        borrowedCountView.setText("   借阅数:" + borrowed);

        String overdue = info.overdueFee;
        // A null fee shows only the label; otherwise two spaces follow the fee, so a fee of 1.5
        // gives "欠费:￥1.5  ".
        overdueView.setText(overdue == null ? "欠费:￥" : "欠费:￥" + overdue + "  ");

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.borrow_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

         adapter = new BooksAdapter(this,info.books);
        recyclerView.setAdapter(adapter);

        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment stops referring to the detached activity.
        listener = null;
        secondListener = null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id =item.getItemId();

        switch(id){

            //点击了刷新按钮
            case R.id.action_refresh:
                setLoading(true);
                // The user id and token are read from the session at tap time; the base URL and
                // books path come from UserSession's static getters.
                request = apiClient.getBorrowedBooks(UserSession.getBaseUrl(),UserSession.getBooksPath(),helper.getUserId(),helper.getUserToken(),new BorrowSuccessListener(this), new BorrowErrorListener(this));
                // Here the values are fixed at 30000, 3 and 1.20f instead of the client's settings
                // used by the other screens.
                request.j = new com.a.a.f(30000,3,1.20f);
                apiClient.addToQueue(request);

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
