/*
 * Callable that flushAsync runs on the controller's executor to save the current time with the
 * user agent.
 */
package app.heartbeat;

import java.util.concurrent.Callable;

/**
 * Task for saving a new date.
 */
public final class SaveDateTask implements Callable {

  public final HeartBeatController controller;

  public SaveDateTask(HeartBeatController controller) {
    this.controller = controller;
  }

  @Override
  public Object call() {
    // Holds the same monitor as the synchronized checkAndUpdate, so a save never runs during a
    // date check.
    synchronized (controller) {
      HeartBeatStorage storage = controller.storageProvider.get();
      long millis = System.currentTimeMillis();
      String agent = controller.heartBeatProvider.get().getUserAgent();
      storage.saveDate(millis, agent);
      return null;
    }
  }
}
