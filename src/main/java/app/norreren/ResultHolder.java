/*
 * Declares abstract getters for a boxed status code and for result data.
 */
package app.norreren;

public abstract class ResultHolder {
  public abstract Integer getStatusCode();

  public abstract results.ResultData getResultData();
}
