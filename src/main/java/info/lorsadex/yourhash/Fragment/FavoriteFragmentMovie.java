package info.lorsadex.yourhash.Fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.lorsadex.yourhash.AdapterFrament.FavoriteAdapter;
import info.lorsadex.yourhash.Array.FavoriteListMovie;
import info.lorsadex.yourhash.R;

import java.util.List;

/**
 * Shows the saved favorite movies in a grid. A placeholder text appears when there are none.
 */
public class FavoriteFragmentMovie extends Fragment {
    TextView textFa;
    private FavoriteAdapter adapter;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private RecyclerView rv;

    public FavoriteFragmentMovie() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FavoriteFragmentMovie.
     */
    public static FavoriteFragmentMovie newInstance(String param1, String param2) {
        FavoriteFragmentMovie fragment = new FavoriteFragmentMovie();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Keeps the inflated root so later lookups can reach its child views.
     */
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view= inflater.inflate(R.layout.fragment_favorite_fragment_movie, container, false);


        textFa=view.findViewById(R.id.textFa);
        rv=view.findViewById(R.id.rec);
        getFavData();
        return view;
    }

    /**
     * Forwards the Uri to the host listener only when one is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    /**
     * Reads all favorites from AllCategorias.favoriteDatabaseMovie on the calling thread, which
     * here is the main thread during onCreateView. That database must already be assigned when the
     * view is created.
     */
    private void getFavData(){
        List<FavoriteListMovie> datas=AllCategorias.favoriteDatabaseMovie.favoriteDaoMovie().getFavoriteDataMovie();
        // Passes the application context so the adapter does not hold a reference to the activity.
        adapter=new FavoriteAdapter(datas,getActivity().getApplicationContext());
        int gridColumnCount = getResources().getInteger(R.integer.gallery_columns);
        rv.setLayoutManager(new GridLayoutManager(getContext(), gridColumnCount));
        rv.setAdapter(adapter);
        // An empty result shows textFa in place of the list, and any data hides it.
        if(adapter.getItemCount()==0)
        {
            textFa.setVisibility(View.VISIBLE);
        }
        else {
            textFa.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
