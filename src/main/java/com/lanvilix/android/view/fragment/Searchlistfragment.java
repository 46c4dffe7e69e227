/*
 * Shows a searchable list of audio clips from the hosting activity's database and plays the tapped
 * clip from the app's assets. Each edit in the activity's search field runs a database search and
 * rebuilds the list through populateList. Row taps toggle play and pause through playThisFile,
 * which reads the shared flags ispaused and isFinished and previous_position to choose between
 * resuming the current player and loading a clip. playSound copies the clip to external storage,
 * then playAudio replaces the player with a new MediaPlayer at the saved speed. onCompletion
 * resets the button and releases the player.
 */
package com.lanvilix.android.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lanvilix.android.R;
import com.lanvilix.android.domain.Audio_File;
import com.lanvilix.android.view.activity.ContainerActivity_two;
import com.lanvilix.android.view.adapter.FavouritesPlayListAdapter;
import com.lanvilix.android.view.adapter.PlayListAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class Searchlistfragment extends Fragment implements TextWatcher , MediaPlayer.OnCompletionListener {
    ListView lv_playlist;
    PlayListAdapter adapter;
    MediaPlayer player;
    ArrayList<Audio_File> arrayList;
    boolean ispaused, isFinished;
    /**
     * -1 means no row of the current list tapped yet, so the first tap always takes the new-row
     * branch.
     */
    int previous_position = -1;
    /**
     * Language index read from the "temp" preferences (default 0), passed to both adapters and to
     * the database search.
     */
    private int lang;
    EditText edt_search;
    private ImageView iv_play;
    private ImageView close;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Read here so lang is set before onActivityCreated builds the first adapter.
        lang = getActivity().getSharedPreferences(
                "temp", Context.MODE_PRIVATE).getInt(
                "language", 0);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before populateList, which needs lv_playlist to be found already.
        initUI();
        Cursor cursor = ((ContainerActivity_two) getActivity()).getList();
        if (cursor != null) {
            populateList(cursor);
        }
        lv_playlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Log.e("phrasedev", "inside lv_playlist click");
                // A second tap on the same row toggles on the iv_play tag rather than loading a
                // clip.
                if (previous_position == position) {
                    if (iv_play.getTag().toString().equalsIgnoreCase("play")) {
                        Log.e("phrasedev", "inside 1.a");
                        iv_play.setImageResource(R.drawable.pause_big);
                        iv_play.setTag("pause");
                        // Mode "a" lets playThisFile resume a paused player at its current
                        // position instead of reloading.
                        playThisFile(arrayList.get(position).getFile_name(),
                                arrayList.get(position).getSub_category(), "a");
                    } else {
                        Log.e("phrasedev", "inside 1.b");
                        iv_play.setImageResource(R.drawable.play_big);
                        iv_play.setTag("play");
                        // After completion the player has been released, so this tap reloads the
                        // clip and keeps the "pause" tag and image.
                        if (isFinished) {
                            iv_play.setImageResource(R.drawable.pause_big);
                            iv_play.setTag("pause");
                            playThisFile(arrayList.get(position).getFile_name(),
                                    arrayList.get(position).getSub_category(), "a");
                        } else {
                            // Leaves the player alive so the next tap on this row, with the tag
                            // now "play", resumes it through mode "a".
                            player.pause();
                            ispaused = true;
                        }
                    }
                } else {
                    Log.e("phrasedev", "inside 1.c");
                    if (player != null) {
                        Log.e("phrasedev", "player not null");
                    }
                    iv_play.setImageResource(R.drawable.pause_big);
                    iv_play.setTag("pause");
                    // Mode "c" marks a different row: if the old clip was paused, playThisFile
                    // drops that pause and loads this row's clip.
                    playThisFile(arrayList.get(position).getFile_name(),
                            arrayList.get(position).getSub_category(), "c");
                }
                // Keeps the row's icon in the adapter in step with the tag just set on iv_play.
                adapter.setPlayState(position, iv_play.getTag().toString());
                previous_position = position;
            }
        });
    }

    /**
     * Each call builds a new list and adapter, closes the cursor and scrolls back to the top.
     */
    private void populateList(Cursor c) {
        arrayList = parseCursor(c);
        c.close();
        // Positions from the old list no longer match, so the next tap counts as a new row.
        previous_position = -1;
        // The activity's subcategory picks the adapter: "favourites" gets the favourites variant,
        // anything else the plain one.
        adapter = ((ContainerActivity_two) getActivity()).subcategory.equals("favourites")
                ? new FavouritesPlayListAdapter(arrayList, getActivity(), lang)
                : new PlayListAdapter(arrayList, getActivity(), lang);
        lv_playlist.setAdapter(adapter);
        lv_playlist.setSelector(R.color.list_selection);
        lv_playlist.setSelection(0);
    }


    private void initUI() {
        lv_playlist = getView().findViewById(R.id.lv_search);
        edt_search = getActivity().findViewById(R.id.edt_search);
        close = getActivity().findViewById(R.id.close);
        // Registers this fragment, so every edit in the search field reaches afterTextChanged.
        edt_search.addTextChangedListener(this);
        iv_play = getView().findViewById(R.id.iv_play_main);
        iv_play.setTag("play");
    }


    private ArrayList<Audio_File> parseCursor(Cursor cursor) {
        ArrayList<Audio_File> arrayList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Log.w("cursor", cursor.getString(0) + " - " + cursor.getString(1) + " - " + cursor.getString(4));
            // Reads columns 0 to 13 as strings; column 10 with ".ogg" appended fills the
            // thirteenth argument, so a value "hello" gives "hello.ogg", and columns 10 and 11 are
            // each passed twice.
            arrayList.add(new Audio_File(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getString(7), cursor.getString(8),
                    cursor.getString(9), cursor.getString(10), cursor.getString(11),
                    cursor.getString(10) + ".ogg", cursor.getString(11),
                    cursor.getString(12),cursor.getString(13)));
        }
        return arrayList;
    }

    public void playThisFile(String file_name, String playlist, String mode) {
        Log.e("phrasedev", "inside play this file");
        // No player yet, as on the first tap, so the clip is loaded directly.
        if (player != null) {
            Log.e("phrasedev", "inside play this file---player not null");
            if (ispaused || isFinished) {
                Log.e("phrasedev", "inside play this file---is paused or finish");
                if (isFinished) {
                    Log.e("phrasedev", "inside play this file---player not null---isfnished");
                    playSound(file_name, playlist);
                } else {
                    Log.e("phrasedev", "inside play this file---player not null---ispasuded");
                    // Same row while paused: continue the existing player without touching the
                    // file.
                    if (mode.equals("a")) {
                        player.start();
                        ispaused = false;
                        isFinished = false;
                    } else {
                        ispaused = false;
                        isFinished = true;
                        playSound(file_name, playlist);
                    }
                }
            } else {
                // The player is still playing, so playSound will release it and start the
                // requested clip.
                Log.e("phrasedev", "inside play this file---player not null else");
                ispaused = false;
                playSound(file_name, playlist);
            }
        } else {
            Log.e("phrasedev", "inside play this file---player null");
            playSound(file_name, playlist);
        }
    }

    private File play(String file_name, String playlist) {
        File tempFile = null;
        try {
            File outputDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS), "PhraseBook");
            // On first use the folder is created along with a .nomedia entry inside it.
            if (!outputDir.exists()) {
                outputDir.mkdir();
                File nomedia = new File(outputDir.getAbsolutePath() + "/.nomedia");
                nomedia.mkdirs();
                nomedia.createNewFile();
            }
            try {
                // Drops the last four characters, the extension, and adds ".ogg": "hello.mp3"
                // becomes "hello.ogg".
                tempFile = new File(outputDir, file_name.substring(0, file_name.length() - 4) + ".ogg");
                tempFile.createNewFile();

            } catch (Exception ex) {
                System.out.println("ex: " + ex);
            }

        } catch (Exception e) {
            System.out.println("e: " + e);
        }
        // copy audio from asset to file

        try (InputStream stream = getActivity().getAssets().open(playlist + "/" + file_name);
             AssetFileDescriptor descriptor = getActivity().getAssets().openFd(playlist + "/" + file_name)) {
            long fileSize = descriptor.getLength();
            long availableFreeSpace = getAvailableSpaceInBytes();
            // The copy runs only when free space is strictly larger than the asset's length;
            // otherwise a toast is shown and the created file is left as it is.
            if (availableFreeSpace > fileSize) {
                try (OutputStream os = new FileOutputStream(tempFile)) {
                    IOUtils.copy(stream, os);
                }
            } else {
                Toast.makeText(getActivity(), "No space in Sdcard. Free some space First", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // May be null when creating the folder or file threw, as those exceptions are only
        // printed.
        return tempFile;
    }

    public void playSound(String file_name, String playlist) {
        play(file_name, playlist).getAbsolutePath();
        // Playback reads the asset at the same playlist/file_name key that was just copied, not
        // the copied file.
        String path = playlist + "/" + file_name;
        Log.e("phrasedev", "path is " + path);
        playAudio(path);
    }

    public void playAudio(String path) {
        float speed = getPreference();
        if (player != null) {
            // The old player is released first so only one MediaPlayer holds audio resources at a
            // time.
            player.release();
        }

        player = new MediaPlayer();
        try {
            if (player.isPlaying()) {
                Log.e("phrasedev", "inside play beep---playing is true");
                player.stop();
                player.release();
                player = new MediaPlayer();
            }
            AssetFileDescriptor descriptor = getActivity().getAssets().openFd(path);
            Log.e("phrasedev", "audio path is " + path);
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                    descriptor.getLength());
            // setDataSource has already taken the descriptor's range, so it is closed before
            // prepare.
            descriptor.close();
            player.prepare();
            // Playback speed can be set only on API 23 and later; older devices play at normal
            // speed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
            }
            player.setVolume(1.0f, 1.0f);
            player.start();
            // A fresh start clears both flags so playThisFile treats the player as playing.
            ispaused = false;
            isFinished = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered after the try block, so the listener is set even when loading the clip
        // failed.
        player.setOnCompletionListener(Searchlistfragment.this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


    }

    @Override
    public void afterTextChanged(Editable editable) {
        close.setVisibility(View.VISIBLE);
        // Empty text hides the list and the close button; the search below still runs and rebuilds
        // the adapter.
        if(edt_search.getText().toString().equals("")){
            close.setVisibility(View.INVISIBLE);
            lv_playlist.setVisibility(View.GONE);
        }else{
            lv_playlist.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);
        }
        String search = editable.toString();
        // Each keystroke replaces the whole list with the results of searching for the full
        // current text.
        Cursor cursor = ((ContainerActivity_two)getActivity()).getDB().searchFile(search,lang);
        populateList(cursor);
    }



    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Resets the icon of the last tapped row, which is the one that was playing.
        adapter.setPlayState(previous_position, "play");
        iv_play.setImageResource(R.drawable.play_big);
        iv_play.setTag("play");
        player.stop();
        player.release();
        // Lets the next tap on the same row reload the clip through the isFinished branch, since
        // this player is released.
        isFinished = true;
    }

    public long getAvailableSpaceInBytes() {
        // Measures the external storage root, which holds the public Documents folder used by
        // play.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The block count is cast to long before multiplying. 1,000,000 blocks × 4096 bytes gives
        // 4,096,000,000, which is past the int maximum of 2,147,483,647.
        return (long) stat.getAvailableBlocks() * stat.getBlockSize();
    }

    private float getPreference() {
        SharedPreferences settings = getActivity().getSharedPreferences("Speed", Context.MODE_PRIVATE);
        // Falls back to 0.8 when no speed was saved, so clips play at 80% speed on API 23 and
        // later.
        return settings.getFloat("speed", 0.8f);
    }

}
