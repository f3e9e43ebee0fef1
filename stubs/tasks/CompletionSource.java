// Stand-in for a task completion source: keeps the result.
package tasks;

public class CompletionSource {
    public Object result;

    public void setResult(Object result) {
        // A second call overwrites the result here, where a task completion source throws once
        // complete.
        this.result = result;
    }
}
