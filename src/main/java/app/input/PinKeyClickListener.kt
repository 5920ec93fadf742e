package app.input

import android.view.HapticFeedbackConstants
import android.view.View
import com.simplemobiletools.commons.views.PinTab

/**
 * Click listener for the PIN-tab keypad.
 *
 * [keyCode] selects what a click does:
 * - digit keys append their digit to the PIN;
 * - `3` drops the last digit and gives haptic feedback;
 * - `4` is handed to `PinTab.c`.
 *
 * @param pinTab The PIN tab receiving the input.
 * @param keyCode Index of the keypad action being wired.
 */
class PinKeyClickListener(
    private val pinTab: PinTab,
    private val keyCode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // keyCode is not the digit: 0 gives "0", 1–2 give "8"–"9", 5–10 give "1"–"6", and any
        // other value gives "7".
        when (keyCode) {
            0 ->  { pinTab.e("0") }
            1 ->  { pinTab.e("8") }
            2 ->  { pinTab.e("9") }
            3 ->  {
                // An empty PIN is left as is, but the haptic feedback below still fires.
                if (pinTab.c_3.length > 0) {
                    pinTab.c_3 = pinTab.c_3.substring(0, pinTab.c_3.length - 1)
                    pinTab.f()
                }
                pinTab.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            }
            4 ->  { PinTab.c(pinTab) }
            5 ->  { pinTab.e("1") }
            6 ->  { pinTab.e("2") }
            7 ->  { pinTab.e("3") }
            8 ->  { pinTab.e("4") }
            9 ->  { pinTab.e("5") }
            10 -> { pinTab.e("6") }
            else -> { pinTab.e("7") }
        }
    }
}
