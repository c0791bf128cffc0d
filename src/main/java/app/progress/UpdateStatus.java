/*
 * Describes one step of an update. The int constructor sets stage to PROGRESS with that progress
 * value, while the Stage constructor leaves progress at 0.
 */
package app.progress;

public class UpdateStatus {

    public enum Stage {
        START,
        STOP,
        PROGRESS,
        SUCCESS,
        ERROR,
        ALREADY_UPDATED,
        FINISH,
    }

    public int progress = 0;
    public Stage stage = Stage.STOP;

    // to progress
    public UpdateStatus(int p) {
        progress = p;
        stage = Stage.PROGRESS;
    }

    // to other stages
    public UpdateStatus(Stage stage) {
        this.stage = stage;
    }
}
