// Stand-in for a prompt dialog of Simple Mobile Tools commons (com.simplemobiletools, not served
// by Maven Central), under the name the app's code gives it. Its one caller,
// app/tasks/ResultCallback.kt kind 3, only casts to it.
package prompts;

public class PromptDialog {
}
