// Stand-in for ExoPlayer's ExoPlayer: sound output is a device, so this engine keeps the player's state (index, playing, position, duration, audio session id) and plays nothing.
package player;

public class PlayerEngine implements PlayerControl {

    private static int nextSessionId = 1;

    public int audioSessionId;
    public int index;
    public boolean playing;
    public long position;
    public long duration = 3600000L;
    public Thread applicationThread;

    public PlayerEngine() {
        audioSessionId = nextSessionId++;
        applicationThread = Thread.currentThread();
    }

    // The engine is used from the thread that built it.
    public final void checkThread() {
        if (Thread.currentThread() != applicationThread) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public final void setItems(int count, int startIndex) {
        index = startIndex;
        position = 0;
    }

    public final void play() {
        playing = true;
    }

    public final void pause() {
        playing = false;
    }

    public final void stop() {
        playing = false;
        position = 0;
    }

    public final boolean isPlaying() {
        return playing;
    }

    public final void seekTo(long positionMs) {
        position = Math.max(0, Math.min(positionMs, duration));
    }

    public final long getDuration() {
        return duration;
    }

    public final int getCurrentIndex() {
        return index;
    }
}
