// Stand-in for a library's state callback: told when it resets and when it goes idle.
package layout;

public interface ConfigCallback {

    void onReset();

    void onIdle();
}
