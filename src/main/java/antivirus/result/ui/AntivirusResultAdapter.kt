/*
 * Binds each scanned app into a result row with a description, an icon, a category line and a
 * click handler. onCreateViewHolder inflates the row binding. onBindViewHolder reads the wrapper
 * at that position and falls back step by step whenever a field is empty or a lookup throws.
 */
package antivirus.result.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.background.ClickHandler
import app.scan.ScanItemWrapper
import app.ui.binding.ItemAntivirusResultBinding
import com.utils.antivirustoolkit.R
import java.util.Locale

class AntivirusResultAdapter(
    val context: Context,
    val items: ArrayList<ScanItemWrapper>,
    val clickListener: AntivirusResultCallback,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds ResultViewHolder.
        val binding = (holder as ResultViewHolder).binding

        val wrapper: ScanItemWrapper = items[position]
        val item = wrapper.item
        val clickHandler = clickListener

        // If reading versionName throws, the package name is shown instead.
        try {
            binding.descriptionText.text = item.versionName
        } catch (e: Exception) {
            binding.descriptionText.text = item.packageName
        }

        val descriptionText = binding.descriptionText
        val titleText = binding.titleText
        val iconImage = binding.iconImage

        // If the text is still null or empty, the APK path is shown and cut at its end to fit the
        // row.
        if (descriptionText.text.isNullOrEmpty()) {
            descriptionText.text = item.apkPath
            descriptionText.ellipsize = TextUtils.TruncateAt.END
        }

        var iconDrawable: Drawable
        // getApplicationIcon throws NameNotFoundException for a package that isn't installed, and
        // then the bundled antivirus icon is shown.
        try {
            iconDrawable = iconImage.context.packageManager.getApplicationIcon(item.packageName)
            iconImage.setImageDrawable(iconDrawable)
        } catch (e: Exception) {
            e.printStackTrace()
            iconImage.setImageResource(R.drawable.ic_main_antivirus)
        }

        // A "zh" locale reads the first services entry and every other locale reads the second;
        // any exception, such as a list too short for that index, shows the default category.
        try {
            if (Locale.getDefault().language == "zh") {
                titleText.text = "Category: " + item.services[0]
            } else {
                titleText.text = "Category: " + item.services[1]
            }
        } catch (e: Exception) {
            titleText.text = "Category: Potential Risk"
        }

        // Each bind sets a new listener, so a recycled row reports the wrapper at its current
        // position.
        binding.container.setOnClickListener(ClickHandler(6, clickHandler, wrapper))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = ItemAntivirusResultBinding.inflate(
            LayoutInflater.from(this.context), parent, false
        )

        return ResultViewHolder(binding)
    }
}
