package app.tasks

import android.graphics.DashPathEffect
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.chart.PaintStyle
import app.dialog.ChartRenderer
import app.executor.BackgroundExecutor
import app.extensions.hideKeyBoard
import app.files.FileUtils
import app.share.ShareLinkAction
import com.db.williamchart.view.LineChartView
import com.google.android.gms.internal.ads.aa_2
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import com.simplemobiletools.commons.views.LineColorPicker
import com.utils.antivirustoolkit.R
import cb.BufferedSource
import cb.SourceUtils
import cb.ZipFileSystem
import db.EndOfCentralDirectory
import db.ZipClasspathScanner
import db.ZipLocalHeader
import db.ZipUtils
import fastscroll.FastScrollAdapterObserver
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URL
import java.util.Collections
import java.util.Enumeration
import kotlin.jvm.internal.Lambda

/**
 * The payload is cast inside each branch according to taskKind, so a payload of the wrong type for
 * the chosen kind fails with a ClassCastException only when invoke runs, not at construction. The
 * result type also depends on the kind: Unit, a list of roots, a Paint, or an observer object.
 */
class MultiTaskFunction(private val payload: Any, private val taskKind: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (taskKind) {
            5 -> {
                val picker = payload as LineColorPicker
                // A zero value in a is replaced by the picker's current width, so this only takes
                // effect once the view has been measured and has a nonzero width.
                if (picker.a == 0) {
                    picker.a = picker.width
                }
                // The flag d is set before the children are built, so later invocations skip the
                // rebuild and keep the existing stripe views instead of inflating them again.
                if (!picker.d) {
                    picker.d = true
                    picker.removeAllViews()
                    val inflater = LayoutInflater.from(picker.context)
                    // Each entry of e becomes one inflated view whose background is that entry's
                    // color; an entry that is not a Number throws here.
                    for (color in picker.e) {
                        val view = inflater.inflate(R.layout.empty_image_view, picker, false)
                        view.setBackgroundColor((color as Number).toInt())
                        picker.addView(view)
                    }
                    // The selected stripe is drawn without vertical margins
                    val childAt = picker.getChildAt(picker.c)
                    // ViewGroup.getChildAt returns null for an out-of-range index, so an index c
                    // with no matching stripe is silently skipped; requestLayout is needed for the
                    // cleared margins to show.
                    if (childAt != null) {
                        val params = childAt.layoutParams as LinearLayout.LayoutParams
                        params.topMargin = 0
                        params.bottomMargin = 0
                        childAt.requestLayout()
                    }
                }
                Unit
            }

            1 -> {
                // Builds a list of classpath roots, each a pair of a file system and a path inside
                // it, from two resource lookups on the scanner's class loader.
                val scanner = payload as ZipClasspathScanner
                val resources: Enumeration<URL> = scanner.classLoader.getResources("")
                val directoryUrls: List<URL> = Collections.list(resources)
            // Only plain directories reached through the file protocol are kept here; URLs with
            // any other protocol map to null and are dropped.
            val directoryClasspathRoots = directoryUrls.mapNotNull { url ->
                    return@mapNotNull if (url.protocol == "file") {
                        val filesPath = FileUtils.toPath(File(url.toURI()))
                        Pair(scanner.systemFileSystem, filesPath)
                    } else {
                        null
                    }
                }

                val metaInfResources: Enumeration<URL> = scanner.classLoader.getResources("META-INF/MANIFEST.MF")
                val manifestUrls: List<URL> = Collections.list(metaInfResources)
                val manifestClasspathRoots = manifestUrls.mapNotNull { url ->
                    return@mapNotNull if (url.toString().startsWith("jar:file:")) {
                        val manifestUrl = url.toString()
                        val bangIndex = manifestUrl.indexOf("!", 6)
                        if (bangIndex == -1) {
                            null
                        } else {
                            val path = FileUtils.toPath(File(URI.create(manifestUrl.substring(4, bangIndex))))
                            val openZip = scanner.systemFileSystem.openReadOnly(path)
                            val entries = openZip.use {
                                // Scan backwards for the end of central directory record, which may be followed by a comment
                                var scanOffset = openZip.size() - 22
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + openZip.size())
                                }
                                // The end record is at least 22 bytes, and a trailing comment can
                                // add up to 65535 more, so the search walks backwards one byte at
                                // a time for at most 65536 positions. For a 100-byte file it
                                // starts at offset 78 and stops at 0.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                var eocdSource: BufferedSource? = null
                                do {
                                    // Every candidate source is closed unless its first four bytes
                                    // match the end-record signature; the matching one stays open
                                    // so its remaining fields can be read.
                                    val candidate = SourceUtils.buffer(openZip.source(scanOffset))
                                    val signatureFound = try {
                                        candidate.readIntLe() == 101010256
                                    } catch (e: Throwable) {
                                        candidate.close()
                                        throw e
                                    }
                                    if (signatureFound) {
                                        eocdSource = candidate
                                        break
                                    }
                                    candidate.close()
                                    scanOffset--
                                } while (scanOffset >= stopOffset)
                                val endRecordSource = eocdSource
                                    ?: throw IOException("not a zip: end of central directory signature not found")

                                // The comment length is kept outside the try so the zip64 branch
                                // can reuse it when it replaces the record.
                                var commentByteCount = 0
                                var locators: EndOfCentralDirectory = try {
                                    // All 16-bit fields are masked with 0xffff to read them as
                                    // unsigned; an archive whose two entry counts differ or whose
                                    // disk numbers are not zero is rejected as spanned.
                                    val diskNumber = endRecordSource.readShortLe().toInt() and 0xffff
                                    val diskWithCentralDir = endRecordSource.readShortLe().toInt() and 0xffff
                                    val entryCount = endRecordSource.readShortLe().toLong() and 0xffff
                                    val totalEntryCount = endRecordSource.readShortLe().toLong() and 0xffff
                                    if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // The skipped four bytes are the central directory size; the
                                    // offset is masked to an unsigned 32-bit value before use.
                                    endRecordSource.skip(4L)
                                    val centralDirectoryOffset = endRecordSource.readIntLe().toLong() and 0xffffffffL
                                    commentByteCount = endRecordSource.readShortLe().toInt() and 0xffff
                                    val record = EndOfCentralDirectory(entryCount, centralDirectoryOffset, commentByteCount)
                                    // The comment is read only to consume it; its text is
                                    // discarded and the source is closed in finally either way.
                                    endRecordSource.readUtf8(commentByteCount.toLong())
                                    record
                                } finally {
                                    endRecordSource.close()
                                }

                                // A zip64 locator right before the record points to the zip64 end of central directory
                                val zip64LocatorOffset = scanOffset - 20
                                // The locator occupies the 20 bytes just before the end record, so
                                // it is only looked for when the archive has room for it there.
                                if (zip64LocatorOffset > 0L) {
                                    SourceUtils.buffer(openZip.source(zip64LocatorOffset)).use { locatorSource ->
                                        if (locatorSource.readIntLe() == 117853008) {
                                            val diskWithZip64Record = locatorSource.readIntLe()
                                            val zip64RecordOffset = locatorSource.readLongLe()
                                            // The zip64 record offset is accepted only when the
                                            // locator reports exactly one disk and disk zero.
                                            if (locatorSource.readIntLe() != 1 || diskWithZip64Record != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            SourceUtils.buffer(openZip.source(zip64RecordOffset)).use { zip64Source ->
                                                val signature = zip64Source.readIntLe()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + ZipUtils.hex(101075792) +
                                                            " but was " + ZipUtils.hex(signature)
                                                    )
                                                }
                                                // The skip covers the record size and the two
                                                // version fields; the later skip of 8 covers the
                                                // central directory size.
                                                zip64Source.skip(12L)
                                                val diskNumber = zip64Source.readIntLe()
                                                val diskWithCentralDir = zip64Source.readIntLe()
                                                val entryCount = zip64Source.readLongLe()
                                                if (entryCount != zip64Source.readLongLe() || diskNumber != 0 || diskWithCentralDir != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                zip64Source.skip(8L)
                                                val centralDirectoryOffset = zip64Source.readLongLe()
                                                // The 64-bit entry count and directory offset
                                                // replace the 16-bit and 32-bit values from the
                                                // plain record, while the comment length carries
                                                // over unchanged.
                                                locators = EndOfCentralDirectory(entryCount, centralDirectoryOffset, commentByteCount)
                                            }
                                        }
                                    }
                                }

                                val fileHeaders = ArrayList<ZipLocalHeader>()
                                // Central directory entries are read in sequence from its start
                                // offset, exactly entryCount of them.
                                SourceUtils.buffer(openZip.source(locators.centralDirectoryOffset)).use { source ->
                                    for (i in 0L until locators.entryCount) {
                                        val header = ZipUtils.readEntry(source)
                                        // Any entry whose local header lies at or past the central
                                        // directory start makes the whole archive fail with an
                                        // IOException.
                                        if (header.offset >= locators.centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // A header is kept only when r_2.i returns true for its
                                        // canonical path; all other entries are read but left out
                                        // of the index.
                                        if (com.google.android.gms.measurement.internal.r_2.i(header.canonicalPath)) {
                                            fileHeaders.add(header)
                                        }
                                    }
                                }
                                val headerLookup = ZipUtils.buildIndex(fileHeaders)
                                // The archive becomes a read-only file system over the system one,
                                // indexed by the kept headers, and paired with the scanner's ROOT
                                // path.
                                Pair(ZipFileSystem(path, scanner.systemFileSystem, headerLookup), ZipClasspathScanner.ROOT)
                            }
                            entries
                        }
                    } else {
                        null
                    }
                }

                // Archive roots come first in the combined list, followed by the directory roots.
                manifestClasspathRoots + directoryClasspathRoots
            }

            0 -> {
                val context = payload as AccelerometerStateHolder
                // The keyboard is hidden before the share action is handed to the background
                // executor, and the branch returns Unit without waiting for it.
                context.hideKeyBoard()
                BackgroundExecutor.execute(
                    ShareLinkAction(context, "https://play.google.com/store/apps/dev?id=1234567890123456789")
                )
                Unit
            }

            2 -> {
                // Color and stroke width come straight from the style; lineType 1 leaves the line
                // solid.
                Paint().apply {
                    val model:PaintStyle=payload as PaintStyle
                    color = model.color
                    strokeWidth = model.strokeWidth
                    if (model.lineType != 1) {
                        val pathEffectValue: Float
                        // Line type 2 gives 10-pixel dashes with 10-pixel gaps, and every other
                        // type except 1 gives 5 and 5; the dash phase is always 0.
                        pathEffectValue = if (model.lineType == 2) {
                            10f
                        } else {
                            5f
                        }
                        pathEffect = DashPathEffect(floatArrayOf(pathEffectValue, pathEffectValue), 0f)
                    }
                }
            }

            3 -> {
                val lineChartView = (payload as aa_2).f_2 as LineChartView
                // postInvalidate can be called from any thread and schedules the redraw on the
                // view's UI thread.
                lineChartView.postInvalidate()
            }

            4 -> {
                // The renderer redraws itself through its companion function, and this branch
                // returns Unit.
                ChartRenderer.redraw(payload as ChartRenderer)
                Unit
            }

            else -> {
                // Any kind not handled above, including negative values and values above 5, wraps
                // the payload in a new observer and returns it.
                FastScrollAdapterObserver(payload as RecyclerViewFastScroller)
            }
        }
    }
}
