/*
 * Holds the views of an audio recorder and player panel, which AudioPlayerBindingImpl finds and
 * passes in. It also holds the AudioRecorderViewModel whose two LiveData values the subclass
 * observes to switch between the recording controls and the playback controls.
 */
package app.binding;

import app.chat.messages.AudioRecorderViewModel;

import android.view.View;
import android.widget.Chronometer;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class AudioPlayerBinding extends ViewDataBinding {
    public static final int AUDIO_PLAYER_FLAG = 0;
    public final AppCompatImageButton deleteButton;
    public final TextView durationText;
    public final MaterialButton cancelButton;
    public final ToggleButton recordToggle;
    public final ToggleButton playToggle;
    public final Chronometer timer;
    public final Space spacer;
    public final MaterialButton sendButton;
    public final SeekBar progressBar;
    /**
     * Read at the start of each executeBindings; with a null model, both LiveData reads give not
     * recording and no file.
     */
    public AudioRecorderViewModel viewModel;

    public AudioPlayerBinding(View view, ToggleButton playToggle, ToggleButton recordToggle, Chronometer timer, SeekBar progressBar, TextView durationText, Space spacer, AppCompatImageButton deleteButton, MaterialButton sendButton, MaterialButton cancelButton) {
        // Declares two observed local fields, slots 0 and 1, which the subclass uses for the
        // recording flag and the recorded file.
        super((Object) null, view, 2);
        this.playToggle = playToggle;
        this.recordToggle = recordToggle;
        this.timer = timer;
        this.progressBar = progressBar;
        this.durationText = durationText;
        this.spacer = spacer;
        this.deleteButton = deleteButton;
        this.sendButton = sendButton;
        this.cancelButton = cancelButton;
    }
}
