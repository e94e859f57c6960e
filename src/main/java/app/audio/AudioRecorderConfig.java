/*
 * Mutable holder for three recording settings: sample rate, channel count and encoding code. Two
 * configs with the same three numbers are equal, hash alike and print alike.
 */
package app.audio;

public final class AudioRecorderConfig {
    public int sampleRate;
    public int channels;
    public int audioEncoding;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioRecorderConfig)) {
            return false;
        }
        AudioRecorderConfig audioRecorderConfig = (AudioRecorderConfig) obj;
        return this.sampleRate == audioRecorderConfig.sampleRate && this.channels == audioRecorderConfig.channels && this.audioEncoding == audioRecorderConfig.audioEncoding;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31, e.g. 44100, 2, 2 gives (44100*31+2)*31+2 =
        // 42380164; large rates wrap silently on int overflow.
        return (((this.sampleRate * 31) + this.channels) * 31) + this.audioEncoding;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AudioRecorderConfig(sampleRate=").append(this.sampleRate).append(", channels=");
        builder.append(this.channels);
        builder.append(", audioEncoding=");
        builder.append(this.audioEncoding);
        builder.append(")");
        return builder.toString();
    }
}
