/*
 * Shows downloaded videos from the VDFacebookZee folder as a thumbnail grid, newest first, with
 * multi-select delete and share, tap to play in an external player, and a native ad strip. getData
 * or getData2 fills mlist with the folder's files sorted oldest first. The caller then walks mlist
 * backwards to refill three index-aligned lists: names, paths and ItemModel selection records. The
 * adapter holds the same name and path list objects, so refilling them and calling
 * notifyDataSetChanged redraws the grid. onCreateView and setUserVisibleHint load only when
 * storage permission is granted; a delete also reloads.
 */
package com.telrirex.techno.apps.videodownloaderforfacebook;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Grid extends Fragment implements SurfaceHolder.Callback {
    public SurfaceHolder mSurfaceHolder;
    public SurfaceView mSurfaceView;
    private static final String TAG = Grid.class.getSimpleName();
    GridViewAdapter adapter;
    private int STORAGE_PERMISSION_CODE = 23;
    Context mcontext;
    String videoFilePath;
    String MIME_TYPE = "video/mp4";
    /**
     * Ends in a slash so onItemClick can append a bare file name.
     */
    String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VDFacebookZee/";
    GridView gv;
    NativeExpressAdView adView;

    /**
     * mFilesName, mFilesPath and mFilesTemp share their indexes with grid positions and must be
     * rebuilt together.
     */
    ArrayList<String> mFilesName = new ArrayList<>();
    ArrayList<String> mFilesPath = new ArrayList<>();
    /**
     * Per-item checked flags for the action mode, indexed by grid position.
     */
    ArrayList<ItemModel> mFilesTemp = new ArrayList<>();
    /**
     * Raw File entries from the folder, sorted oldest first by sortByLastModified.
     */
    ArrayList<File> mlist = new ArrayList<File>();
    LinearLayout mAdLayout;
    InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, container, false);

        mAdLayout = (LinearLayout) view.findViewById(R.id.adlayout);
        adView = (NativeExpressAdView) view.findViewById(R.id.adView);

        // The surface holder is wired to this fragment's callbacks, which are all empty.
        mSurfaceView = (SurfaceView) view.findViewById(R.id.surfaceView1);

        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // When permission is missing, this requests it and skips loading, so the grid stays empty
        // until the tab is shown again with permission granted.
        if (isStoragePermissionGranted()) getData();
        // getData sorts mlist in ascending lastModified order, so walking it backwards lists the
        // newest first; the three lists must stay index-aligned with the adapter.
        for (int i = mlist.size() - 1; i >= 0; i--) {
            mFilesName.add(mlist.get(i).getName());
            mFilesPath.add(mlist.get(i).getPath());
            mFilesTemp.add(new ItemModel(mlist.get(i).getName(), mlist.get(i).getPath(), false));

        }
        gv = (GridView) view.findViewById(R.id.gridView);
        // The adapter keeps references to mFilesPath and mFilesName rather than copies, so later
        // refills appear after notifyDataSetChanged.
        adapter = new GridViewAdapter(getActivity(), mcontext, mFilesPath, mFilesName);
        gv.setAdapter(adapter);

        // In modal multiple choice a long press starts an action mode, and the GridView checks the
        // CheckableLayout cells as items are picked.
        gv.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        gv.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // The count is read after the change, so unchecking one of two items gives 1 and
                // the singular subtitle.
                int selectCount = gv.getCheckedItemCount();

                switch (selectCount) {
                    case 1:
                        mode.setSubtitle("One Video Selected");
                        break;
                    default:
                        mode.setSubtitle("" + selectCount + " Video's Selected");
                        break;
                }
                // position indexes mFilesTemp directly; this holds because the list is filled in
                // grid order.
                if (checked) {
                    mFilesTemp.get(position).setmChecked(true);
                } else {
                    mFilesTemp.get(position).setmChecked(false);
                }
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Inflate the menu for the CAB
                mode.setTitle("Select Items");
                mode.setSubtitle("One item selected");
                MenuInflater inflater = mode.getMenuInflater();
                // After the menu is inflated, the app bar is hidden while the contextual bar is
                // open; onDestroyActionMode shows it again.
                inflater.inflate(R.menu.context_menu, menu);
                ((SimpleTabsActivity) getActivity()).getSupportActionBar().hide();
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

                switch (item.getItemId()) {
                    // Deletes each checked file that still exists, then rereads the folder.
                    // getData clears all four lists, so the refill starts from scratch and every
                    // new ItemModel is unchecked.
                    case R.id.menu_delete:
                        // delete actions
                        //Iterate over file list and remove selected files
                        for (int i = 0; i < mFilesTemp.size(); i++) {
                            if (mFilesTemp.get(i).ismChecked()) {
                                File file = new File(mFilesTemp.get(i).getmFilePath());
                                if (file.exists()) file.delete();
                            }
                        }
                        getData();
                        for (int i = mlist.size() - 1; i >= 0; i--) {
                            mFilesName.add(mlist.get(i).getName());
                            mFilesPath.add(mlist.get(i).getPath());
                            mFilesTemp.add(new ItemModel(mlist.get(i).getName(), mlist.get(i).getPath(), false));

                        }
                        adapter.notifyDataSetChanged();
                        // Finishing the mode clears the selection and restores the app bar.
                        mode.finish();
                        break;
                    case R.id.menu_shre:
                        for (int i = 0; i < mFilesTemp.size(); i++) {
                            if (mFilesTemp.get(i).ismChecked()) {
                                File file = new File(mFilesTemp.get(i).getmFilePath());
                                if (file.exists()) {

                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    Uri screenshotUri = Uri.parse("file://" + file);
                                    sharingIntent.setType("video/*");
                                    sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                                    startActivity(Intent.createChooser(sharingIntent, "Share Video Using"));
                                }
                            }
                        }


                    default:

                        break;
                }

                return false;
            }


            @Override
            public void onDestroyActionMode(ActionMode mode) {
                ((SimpleTabsActivity) getActivity()).getSupportActionBar().show();


            }
        });


        AdRequest adRequest = new AdRequest.Builder().addTestDevice("901C3359F20CF2D5382E938D31BBA4B2").build();

        adView.loadAd(adRequest);
        // The ad strip is made visible only from onAdLoaded, so nothing shows if loading fails.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdLayout.setVisibility(View.VISIBLE);

            }
        });


        /**
         * Open the tapped video in an external player
         */
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {


                // Builds the path from FILE_PATH and the name at this position; the names come
                // from the same folder, so it matches mFilesPath at that index.
                videoFilePath = FILE_PATH + mFilesName.get(position);
                System.out.println("******************************videoFilePath****************" + videoFilePath);
                System.out.println("******************************MIME_TYPE****************" + MIME_TYPE);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                File newFile = new File(videoFilePath);
                // The data is typed as video/mp4 so an installed player can be picked to open the
                // file.
                intent.setDataAndType(Uri.fromFile(newFile), MIME_TYPE);
                startActivity(intent);

                adapter.notifyDataSetChanged();

            }
        });
        return view;
    }

    /**
     * Sorts mlist in place, oldest first by lastModified; Long.compare avoids the overflow that a
     * subtraction of timestamps could cause. It returns the same list, and the callers shown
     * ignore the return value.
     */
    private List<File> sortByLastModified() {

        Collections.sort(mlist, new Comparator<File>() {
            public int compare(File o1, File o2) {
                return Long.compare(o1.lastModified(), o2.lastModified());
            }

        });
        return mlist;
    }

    /**
     * Clears mlist and the three display lists, creates the folder if needed, adds each plain
     * file, and sorts oldest first. It does not refill the display lists; callers do that by
     * walking mlist backwards. Each entry that is not a file, such as a subfolder, shows its own
     * toast.
     */
    public void getData() {
        mlist.clear();
        mFilesName.clear();
        mFilesPath.clear();
        mFilesTemp.clear();

        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VDFacebookZee");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // create a File object for the parent directory
        File yourDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VDFacebookZee");
        // get a list of the files in the directory
        if (yourDir.exists()) {
            for (File f : yourDir.listFiles()) {

                if (f.isFile()) {
                    mlist.add(f);

                    Log.d("filename", f.getName());
                    Log.d("filepath", f.getPath());

                } else {
                    System.out.println("File doesnot exit");
                    Toast.makeText(getContext(), "There is no file", Toast.LENGTH_SHORT).show();
                }
            }
        }
        sortByLastModified();
    }

    /**
     * Loads like getData but clears nothing, so mlist must be empty on entry or files are listed
     * twice; setUserVisibleHint clears it first.
     */
    public void getData2() {

        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VDFacebookZee");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // create a File object for the parent directory
        File yourDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VDFacebookZee");
        // get a list of the files in the directory
        if (yourDir.exists()) {
            for (File f : yourDir.listFiles()) {
                if (f.isFile()) {
                    mlist.add(f);

                    Log.d("filename", f.getName());
                    Log.d("filepath", f.getPath());

                } else {
                    System.out.println("File doesnot exit");
                    Toast.makeText(getContext(), "There is no file", Toast.LENGTH_SHORT).show();
                }
            }
        }
        sortByLastModified();


        // These reverse the display lists as they stand; setUserVisibleHint calls this while they
        // are empty and fills them afterwards.
        Collections.reverse(mFilesPath);
        Collections.reverse(mFilesTemp);
        Collections.reverse(mFilesName);


    }


    /**
     * Grid cell wrapper that the GridView checks and unchecks in multi-choice mode; a checked cell
     * shows the mag drawable as its background.
     */
    public class CheckableLayout extends FrameLayout implements Checkable {
        private boolean mChecked;

        public CheckableLayout(Context context) {
            super(context);
        }

        public void setChecked(boolean checked) {
            mChecked = checked;
            // Passing null removes the highlight when the cell is unchecked.
            setBackgroundDrawable(checked ?
                    getResources().getDrawable(R.drawable.mag)
                    : null);
        }

        public boolean isChecked() {
            return mChecked;
        }

        public void toggle() {
            setChecked(!mChecked);
        }
    }

    static class ViewHolder {
        TextView textView;
        ImageView imageview;
    }

    /**
     * Binds the shared path and name lists to grid cells; the count follows the path list, so both
     * lists must stay the same length.
     */
    public class GridViewAdapter extends BaseAdapter {

        Context mcontext = getActivity();
        private Activity activity;
        private ArrayList<String> filepath;
        private ArrayList<String> filename;
        private LayoutInflater inflater = null;

        public GridViewAdapter(Activity a, Context context, ArrayList<String> fpath, ArrayList<String> fname) {
            activity = a;
            filepath = fpath;
            filename = fname;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return filepath.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; the click handlers read the lists by position instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            CheckableLayout l;
            // A new cell inflates gridlayout inside a CheckableLayout; a recycled cell is reused
            // as it is, and the GridView handles its checked state.
            if (convertView == null) {
                View vi = inflater.inflate(R.layout.gridlayout, null);
                l = new CheckableLayout(activity);
                l.setTag(holder);
                l.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.WRAP_CONTENT, GridView.LayoutParams.WRAP_CONTENT));
                l.addView(vi);

            } else {
                l = (CheckableLayout) convertView;
            }


            // Both views are looked up on every call rather than cached.
            holder = new ViewHolder();
            holder.textView = (TextView) l.findViewById(R.id.text);
            holder.imageview = (ImageView) l.findViewById(R.id.image);
            holder.textView.setText(filename.get(position));

            // Glide loads a thumbnail from the video file path, applies the Square transformation,
            // and binds it to this cell's image view, replacing any load still pending from the
            // cell's previous position.
            Glide.with(mcontext)
                    .load(filepath.get(position))
                    .bitmapTransform(new Square(mcontext))
                    .into(holder.imageview);
            return l;

        }
    }

    /**
     * The surface callbacks are required by SurfaceHolder.Callback and do nothing here.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Returns true below Android 6.0, where storage permission is granted at install. Otherwise,
     * when the permission is missing, it requests it with code 1 and returns false at once without
     * waiting for the user's answer.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {


                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},

                        1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            return true;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rebuilds the list each time the tab becomes visible so new downloads appear; before the
        // view exists, onCreateView builds it.
        if (isVisibleToUser && adapter != null) {
            mlist.clear();
            mFilesName.clear();
            mFilesPath.clear();
            mFilesTemp.clear();
            // getData2 does not clear anything, so the clears above must come first.
            if (isStoragePermissionGranted()) getData2();
            for (int i = mlist.size() - 1; i >= 0; i--) {
                mFilesName.add(mlist.get(i).getName());
                mFilesPath.add(mlist.get(i).getPath());
                mFilesTemp.add(new ItemModel(mlist.get(i).getName(), mlist.get(i).getPath(), false));

            }
            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Only redraws from the current lists; files added since the last load appear through
     * setUserVisibleHint, not here.
     */
    @Override
    public void onResume() {

        super.onResume();
        adapter.notifyDataSetChanged();
    }
}
