/*
 * Holds a user agent together with its list of used dates, with equality and hashing based on both
 * fields.
 */
package app.heartbeat;

import java.util.ArrayList;
import java.util.List;

public final class HeartBeatSnapshot extends HeartBeatResult {

  public final String userAgent;

  public final List<String> usedDates;

  public HeartBeatSnapshot(String userAgent, ArrayList usedDates) {
    // equals, hashCode and toString all dereference userAgent; usedDates is stored as given.
    if (userAgent == null) {
      throw new NullPointerException("Null userAgent");
    } else {
      this.userAgent = userAgent;
      this.usedDates = usedDates;
    }
  }

  @Override
  public List<String> getUsedDates() {
    return usedDates;
  }

  @Override
  public String getUserAgent() {
    return userAgent;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any HeartBeatResult and compares through its getters, so another subtype with equal
    // values counts as equal.
    if (o instanceof HeartBeatResult) {
      HeartBeatResult that = (HeartBeatResult) o;
      return this.userAgent.equals(that.getUserAgent())
          && this.usedDates.equals(that.getUsedDates());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computes ((1 * 1000003) ^ userAgent.hashCode()) * 1000003 ^ usedDates.hashCode() with int
    // overflow wrapping, over the same two fields equals uses.
    int h = 1;
    h *= 1000003;
    h ^= this.userAgent.hashCode();
    h *= 1000003;
    h ^= this.usedDates.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "HeartBeatResult{"
        + "userAgent=" + userAgent
        + ", usedDates=" + usedDates
        + "}";
  }
}
