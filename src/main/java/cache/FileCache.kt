/*
 * Persists a map of cached content entries to a file pair with a backup, and also creates overlay
 * layers, runs a coroutine collection step and dispatches pointer input. The index path runs load
 * to fill the map and id array, then onEntryAdded and onEntryChanged to raise the dirty flag, then
 * saveIfDirty or save to write a version 2 file ending in a summed entry checksum. The four
 * untyped fields are cast to a different type by each method, so whatever a caller stored must
 * match the type that method expects. The dirty flag is shared: it marks unsaved index changes,
 * collect clears it, and applyChanges uses it as a busy marker.
 */
package cache

import android.os.Build
import android.util.SparseArray

import com.taltara.ferronix.R

import collection.LongMap

import common.IoUtil
import app.events.LogUtil

import container.LayerContainer
import container.LayerHostView

import draw.DrawState

import events.InputEvent

import geometry.OffsetUtil

import graphics.LayerCanvas
import graphics.LayerFactory

import input.PointerChange
import input.PointerRouter

import jobs.JobState

import layer.ContainerLayer
import layer.Layer
import layer.LayerImpl
import layer.ModernLayer
import layer.OwnerViewLayer

import loading.LoadResult

import node.HitResult
import node.RootNode

import observable.MutableValueHolder
import observable.ValueHolder

import platform.HostView

import pointer.PointerChanges

import producer.ChangeProducer

import serial.MetadataIo

import storage.SafeFile

import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.util.HashMap
import kotlin.coroutines.coroutineContext

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class FileCache :
    IndexStorage,
    LayerFactory,
    ValueHolder {

    /**
     * True after an entry is added or changed and until a save completes; applyChanges and collect
     * also write it.
     */
    @JvmField
    var dirty = false

    /**
     * Held as Any?: load reads it as a Cipher, createOverlayHolder as a HostView, collect as a
     * List and applyChanges as a RootNode.
     */
    @JvmField
    var cipher: Any? = null
    @JvmField
    var key: Any? = null
    @JvmField
    var files: Any? = null
    @JvmField
    var state: Any? = null

    /**
     * Only marks the index as needing a write; saveIfDirty does the actual save.
     */
    override fun onEntryAdded(entry: CachedContent) {
        dirty = true
    }
    override fun onEntryChanged(entry: CachedContent, flag: Boolean) {
        dirty = true
    }

    /**
     * Fills map with key to entry and array with id to key; on invalid content or an IOException
     * both are emptied and both files deleted, so a bad index starts empty.
     */
    override fun load(map: HashMap<String, CachedContent>, array: SparseArray<String>) {
        // Loading over unsaved changes fails the state check.
        LogUtil.checkState(!dirty)
        val decryptor = cipher as Cipher?
        val atomic = files as SafeFile
        val base = atomic.baseFile as File
        val target = atomic.baseFile as File
        val backup = atomic.backupFile as File
        // With neither file present, returns with the map and array left as passed.
        if (!base.exists() && !backup.exists()) {
            return
        }
        var data: DataInputStream? = null
        try {
            // A leftover backup replaces the base file before reading.
            if (backup.exists()) {
                target.delete()
                backup.renameTo(target)
            }
            val input = BufferedInputStream(FileInputStream(target))
            var bytes = DataInputStream(input)
            data = bytes
            var valid = false
            val version = bytes.readInt()
            // A version outside 0..2 leaves valid false, which falls through to the cleanup below.
            if (version in 0..2) {
                valid = true
                val flags = bytes.readInt()
                // Bit 0 of the flags marks an encrypted body; save always writes 0, so its own
                // files take the plain branch.
                val isEncrypted = (flags and 1) != 0
                if (isEncrypted) {
                    // An encrypted file with no cipher set is treated as invalid rather than read.
                    if (decryptor == null) {
                        valid = false
                    } else {
                        // The 16-byte IV sits in plain form right after the flags, ahead of the
                        // encrypted body.
                        val iv = ByteArray(16)
                        bytes.readFully(iv)
                        val ivSpec = IvParameterSpec(iv)
                        try {
                            val secret = key as SecretKeySpec?
                            // The rest of the stream is read through the cipher.
                            decryptor.init(Cipher.DECRYPT_MODE, secret, ivSpec)
                        } catch (e: InvalidKeyException) {
                            throw IllegalStateException(e)
                        } catch (e: InvalidAlgorithmParameterException) {
                            throw IllegalStateException(e)
                        }
                        // Wraps the already-buffered input, so the count, entries and checksum are
                        // all read as decrypted bytes.
                        bytes = DataInputStream(CipherInputStream(input, decryptor))
                        data = bytes
                    }
                }
                if (valid) {
                    val count = bytes.readInt()
                    var checksum = 0
                    for (i in 0 until count) {
                        val entry = readEntry(version, bytes)
                        map[entry.key] = entry
                        array.put(entry.id, entry.key)
                        // The sum wraps on int overflow, as in save, so both sides produce the
                        // same value.
                        checksum += entryHash(entry, version)
                    }
                    val storedChecksum = bytes.readInt()
                    // Trailing bytes after the checksum make the file invalid even when the
                    // checksum matches.
                    val eof = bytes.read() == -1
                    valid = storedChecksum == checksum && eof
                }
            }
            // Closing here covers both the valid return and the invalid fall-through.
            IoUtil.closeQuietly(bytes)
            if (valid) {
                return
            }
        } catch (e: IOException) {
            if (data != null) {
                IoUtil.closeQuietly(data)
            }
        } catch (e: Throwable) {
            if (data != null) {
                IoUtil.closeQuietly(data)
            }
            throw e
        }
        // Reached for every invalid or unreadable file, so a partially filled map is not kept.
        map.clear()
        array.clear()
        target.delete()
        backup.delete()
    }

    /**
     * Skips the write when nothing changed since the last load or save.
     */
    override fun saveIfDirty(map: HashMap<String, CachedContent>) {
        if(!dirty) return
        save(map)
    }

    /**
     * Writes version 2, unencrypted: the count, then id, UTF key and metadata per entry, then the
     * wrapping sum of entryHash values. Example: two entries hashing to 10 and 20 end with the int
     * 30.
     */
    override fun save(map: HashMap<String, CachedContent>) {
        val target = files as SafeFile
        var data: DataOutputStream? = null
        try {
            val output = target.startWrite()
            // The ReusableOutputStream in state is created once and re-pointed at each new write
            // target.
            val buffer = state as ReusableOutputStream?
            if (buffer == null) {
                state = ReusableOutputStream(output)
            } else {
                buffer.reset(output)
            }
            data = DataOutputStream(state as ReusableOutputStream)
            data.writeInt(2) // version
            data.writeInt(0) // flags

            data.writeInt(map.size)
            var k = 0
            for (entry in map.values) {
                val id = entry.id
                val key = entry.key
                val metadata = entry.metadata
                data.writeInt(id)
                data.writeUTF(key)
                MetadataIo.write(metadata, data)
                k += entryHash(entry, 2)
            }
            data.writeInt(k)
            // data is nulled after a successful close so the finally block does not close it
            // again; the backup is deleted only after the body is fully written.
            data.close()
            data = null
            (target.backupFile as File).delete()
        } finally {
            data?.let { IoUtil.closeQuietly(it) }
        }

        // Only reached when no exception was thrown, so a failed write leaves the index dirty.
        dirty = false
    }

    /**
     * A lone backup counts as existing, since load restores it.
     */
    override fun exists(): Boolean {
        val f = files as SafeFile
        return (f.baseFile as File).exists() || (f.backupFile as File).exists()
    }
	override fun delete() {
        val f = files as SafeFile
        (f.baseFile as File).delete()
        (f.backupFile as File).delete()
    }

    /**
     * Creates the container view once, appends it to host at index -1, and caches it in files so
     * later calls return the same view.
     */
    fun getOrCreateGhostView(host: HostView): LayerContainer {
        var view = files as LayerHostView?

        if (view != null) {
            return view

        }
        view = LayerHostView(host.getContext())
        // Clipping is turned off so drawn layers are not cut to the container's bounds.
        view.setClipChildren(false)
        view.setClipToPadding(false)
        view.setTag(R.id.hide_graphics_layer_in_inspector_tag, true)
        host.addView(view, -1)
        return view.also { files = it }
    }

    override fun onTick(tick: Long) {}

    /**
     * Chooses a layer under a lock on key, which must be non-null: ModernLayer on API 29 and
     * above, otherwise OwnerViewLayer while fallbackEnabled, else a ContainerLayer inside the
     * ghost view.
     */
    fun createOverlayHolder(): Layer {
        val k = key!!
        synchronized(k) {
            val t = cipher as HostView
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 29) {
                t.getUniqueDrawingId()
            }
            val holder: LayerImpl
            when {
                sdk >= 29 ->
                    holder = ModernLayer()

                fallbackEnabled ->
                    holder = try {
                        OwnerViewLayer(cipher as HostView, LayerCanvas(), DrawState())
                    } catch (e: Throwable) {
                        // The first failure disables the view-based layer for every FileCache,
                        // since the flag lives in the companion.
                        fallbackEnabled = false
                        ContainerLayer(getOrCreateGhostView(cipher as HostView))
                    }
                else ->
                    holder = ContainerLayer(getOrCreateGhostView(cipher as HostView))
            }
            return Layer(holder)
        }
    }

    /**
     * Iterates the list in cipher without using its elements, then reports a LoadResult with the
     * holder's current value and whether the coroutine's job is active.
     */
    suspend fun collect() {
        val onResult = files as ((LoadResult) -> Unit)?
        val holder = state as MutableValueHolder?
        try {
            val steps = (cipher as List<*>).iterator()
            while (steps.hasNext()) {
                steps.next()
            }
        } finally {
            // Reached on every exit, including a throwing iteration or cancellation; both files
            // and state must be non-null here.
            val cont = coroutineContext
            val job = JobState.isActive(cont)

            dirty = false
            onResult!!.invoke(LoadResult(holder!!.getValue(), job))
        }
    }
    override fun getValue(): Any? = (state as MutableValueHolder).getValue()

    /**
     * Routes one input event: produces pointer changes, hit-tests the relevant pointers,
     * dispatches through the router in key, and returns a bit mask of the outcome.
     */
    fun applyChanges(event: InputEvent, host: HostView, flag: Boolean): Int {
        val m0 = key as PointerRouter?
        val hitResult = state as HitResult?
        if (dirty) {
            return 0
        }
        var computation = (m0)
        var flags = 0
        try {
            dirty = true
            val b0 = (files as ChangeProducer).produce(event, host)
            val changes = b0.changes as LongMap<*>
            val count = changes.size()
            var i = 0
            // The event counts as hover only when no pointer is or was pressed.
            var isHover = true
            while (i < count) {
                val info = changes.valueAt(i) as PointerChange
                if (info.pressed || info.previousPressed) {
                    isHover = false
                    break
                }
                i++
            }

            for (j in 0 until changes.size()) {
                val info = changes.valueAt(j) as PointerChange
                // Outside hover, only pointers that just went down are hit-tested.
                if (!isHover && !PointerChanges.changedToDown(info)) {
                    continue
                }
                val root = cipher as RootNode
                val focused = state as HitResult?
                val position = info.position
                val isTouch = info.isTouch
                root.hitTest(position, focused, isTouch, true)
                // hitTest fills the same HitResult held in state; it is cleared after each pointer
                // so paths do not accumulate across pointers.
                if (!hitResult!!.items.isEmpty()) {
                    val k1 = info.id
                    val j1 = PointerChanges.changedToDown(info)
                    computation!!.addHitPath(j1, k1, hitResult)
                    hitResult.clear()
                }
            }

            val dispatched = computation!!.dispatch(b0, flag)
            val changed = changes
            val count1 = changed.size()
            var k1 = 0
            var anyMovementConsumed = false
            while (k1 < count1) {
                val info = changed.valueAt(k1) as PointerChange

                // A change counts only if it both moved and was consumed; a consumed change with
                // zero movement is skipped.
                if (OffsetUtil.isSame(PointerChanges.positionChange(info, true), 0L) || !info.isConsumed()) {
                    k1++
                } else {
                    anyMovementConsumed = true
                    break
                }
            }

            // Example: a true dispatch with one moved, consumed pointer gives 1 or 2 or 4 = 7; a
            // false dispatch with only a stationary consumed pointer gives 4.
            val count2 = changed.size()
            var anyChangeConsumed = false
            for (j1 in 0 until count2) {
                val info = changed.valueAt(j1) as PointerChange
                if (info.isConsumed()) {
                    anyChangeConsumed = true
                    break
                }
            }

            // Bit 0: dispatch result, bit 1: a moved change was consumed, bit 2: any change was consumed.
            flags = ((if (dispatched) 1 else 0) or ((if (anyMovementConsumed) 1 else 0) shl 1) or ((if (anyChangeConsumed) 1 else 0) shl 2))
        } finally {
            // Cleared on every exit, so a thrown dispatch does not block later events; this also
            // clears any dirty mark set by the index methods.
            dirty = false
        }
        return flags
    }

    companion object {
        // Cleared once the view-based layer cannot be created.
        @JvmField
        var fallbackEnabled = true

        /**
         * Reads one entry in the layout save writes; version 0 and 1 files store a single long
         * after the key, which is put on empty metadata under "exo_len".
         */
        @JvmStatic
        fun readEntry(version: Int, data: DataInputStream): CachedContent {
            val id = data.readInt()
            val key = data.readUTF()
            val metadata = if (version < 2) {
                val mutations = ContentMetadataMutations()
                mutations.put(data.readLong(), "exo_len")
                DefaultMetadata.EMPTY.withMutations(mutations)
            } else {
                MetadataIo.read(data)
            }

            return CachedContent(id, key, metadata)
        }

        // Older versions hash the content length instead of the whole metadata.
        @JvmStatic
        fun entryHash(entry: CachedContent, version: Int): Int {
            // Example: id 2 and a key hashing to 97 give (62 + 97) * 31 = 4929, to which the
            // metadata hash or the folded length is added; a length of 5 folds to 5, giving 4934.
            return ((entry.id * 31) + entry.key.hashCode()) * 31 + if (version < 2) {
                Metadata.contentLength(entry.metadata).let { (it xor (it ushr 32)).toInt() }
            } else {
                entry.metadata.hashCode()
            }
        }
    }
}
