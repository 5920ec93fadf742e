package androidx.room

import android.content.SharedPreferences
import app.callbacks.Callback0
import app.dispatch.FileManagerAdapter
import app.fileops.BaseFileManagerActivity
import app.fileops.DeletionTask
import app.fileops.FileActionHelper
import app.log.getPrefs
import app.model.FileItem
import kotlinx.coroutines.CompletableDeferred
import app.storage.DefaultProvider
import kotlin.jvm.internal.Ref

/**
 * Callback0 that runs one of three actions chosen by kind. Each branch casts first, second and
 * third to its own types, so a wrong argument throws ClassCastException.
 */
class d(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
    @JvmField val third: Any?
) : Callback0 {
    override fun invoke(): Any? = when (kind) {
        1 -> (first as DeletionTask).let { task ->
            val fileItem = second as FileItem
            val srcFile = third as FileItem
            val activity: BaseFileManagerActivity = task.activity
            // Only carried out while the "keep last modified" preference is on (default on)
            if ((activity.getPrefs().prefs as SharedPreferences)
                    .getBoolean("keep_last_modified", true)
            ) {
                // The time is copied before the rescan below, so the rescan of srcFile sees the
                // copied last-modified value.
                task.copyLastModified(fileItem, srcFile)
                FileActionHelper.scanPath(activity, srcFile.path, null)
            }
            Unit
        }

        2 -> (first as ArrayList<FileItem>).let { list ->
            val adapter = second as FileManagerAdapter
            val targetPath = third as String
            // The size is read before the list goes to moveFiles, so CopyResultCallback gets the
            // count as it was when the move started.
            val totalItems = list.size
            DefaultProvider(adapter.activity).moveFiles(
                list,
                targetPath,
                0,
                CopyResultCallback(totalItems, adapter)
            )
            Unit
        }

        else -> (first as Ref.ObjectRef<Any?>).let { orientationRef ->
            val accuracyRef = second as Ref.ObjectRef<Any?>
            val continuation = third as CompletableDeferred<Any?>
            // Completes once both values are known: at once when the first is false,
            // otherwise only when both are true
            if (
                orientationRef.element != null &&
                accuracyRef.element != null &&
                continuation.isActive
            ) {
                orientationRef.element.toString()
                accuracyRef.element.toString()
                // A true first value with a false second matches neither branch, so the
                // deferred stays incomplete until a later call sees both true.
                when {
                    orientationRef.element == false -> continuation.complete(
                        Pair(
                            orientationRef.element!!,
                            accuracyRef.element!!
                        )
                    )

                    orientationRef.element == true && accuracyRef.element == true -> continuation.complete(
                        Pair(
                            orientationRef.element!!,
                            accuracyRef.element!!
                        )
                    )
                }
            }
            Unit
        }

    }
}
