/*
 * A one-argument callback with two bodies chosen by kind. Kind 0 places an item during layout,
 * shifting it up or left by the current inset amount clamped to the range 0 to generation. Any
 * other kind prunes a ScopeRecord's observed set. If the record still carries generation as its
 * token, every slot tagged with another generation is removed from the recorder's observation maps
 * and from the slots.
 */
package app.tasks

import layout.PlaceScope
import layout.PlacedItem
import maps.MultiMaps
import runtime.DerivedValue
import runtime.Recorder
import runtime.RecorderImpl
import runtime.ScopeRecord
import slots.ObjectIntSlots

class ForEachAction(
    @JvmField val generation: Int,
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val set: Any?
) : (Any?) -> Any? {

    override fun invoke(e: Any?): Any? = when (kind) {
        0 -> {
            val node = owner as InsetsPaddingNode
            val placed = set as PlacedItem
            val scope = e as PlaceScope
            val h = node.insetsState.current.amount()
            val h1 = if (h < 0) 0 else h
            // Clamps the inset to 0..generation and negates it. An amount of -5 gives 0; an amount
            // of 30 with a generation of 20 gives -20.
            val offset = -(if (h1 > generation) generation else h1)
            val vertical = node.vertical
            // A vertical node moves only along y, and any other node moves only along x.
            val xOffset = if (vertical) 0 else offset
            val yOffset = if (!vertical) 0 else offset
            // The placing flag is true only while placeAt runs.
            scope.placing = true
            PlaceScope.placeAt(scope, placed, xOffset, yOffset)
            scope.placing = false
            Unit
        }
        else -> {
            val record = owner as ScopeRecord
            val slots = set as ObjectIntSlots
            val recorder = e as Recorder

            val gen = generation

            // A changed token, a different slot set or a recorder of another type skips pruning
            // entirely.
            if (record.token == gen && slots == record.observed && recorder is RecorderImpl) {
                val md = slots.metadata
                val lastIndex = md.size - 2
                // each metadata word describes eight slots; a low byte under 0x80 marks a used slot
                if (lastIndex >= 0) {
                    var slotIndex = 0
                    while (true) {
                        var word = md[slotIndex]
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            // Gives 8 for every word before the last and 7 for the last, as in the
                            // press-event scan.
                            val max = 8 - ((slotIndex - lastIndex).inv() ushr 31)
                            for (offset in 0 until max) {
                                if ((word and 0xffL) < 128L) {
                                    val index = (slotIndex shl 3) + offset
                                    val value = slots.keys[index]
                                    // Each slot's int is the generation in which its key was last
                                    // recorded; any other value marks the key as no longer read.
                                    val isDeleted = slots.values[index] != gen
                                    if (isDeleted) {
                                        val observations = recorder.observations
                                        MultiMaps.removeValue(observations, value, record)
                                        if (value is DerivedValue) {
                                            // The derived mapping is dropped only when no scope
                                            // still observes the value.
                                            if (!observations.contains(value)) {
                                                MultiMaps.removeKey(recorder.derivedObservations, value)
                                            }
                                            val g = record.pendingDerived
                                            if (g != null) g.remove(value)
                                        }
                                    }
                                    // The word was copied before the byte loop, so removing this
                                    // slot does not change which bytes the pass still visits.
                                    if (isDeleted) slots.removeAt(index)
                                }
                                word = word shr 8
                            }
                            if (max != 8) {
                                break
                            }
                        }
                        // Stops after the last word that holds real slots.
                        if (slotIndex == lastIndex) {
                            break
                        }
                        ++slotIndex
                    }
                }
            }
            Unit
        }
    }
}
