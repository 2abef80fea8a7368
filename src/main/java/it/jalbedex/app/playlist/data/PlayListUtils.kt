/*
 * Keeps three Compose state lists of MediaItem in step: a queue, an autoplay list and a total
 * list, plus a caller-owned mutable list that the move extensions reorder in place. Every state
 * update copies the list, edits the copy and assigns it back, so observers get a new list instead
 * of an in-place change. Move extensions turn reorderable ItemPosition indices into list indices
 * by fixed offsets, and none check bounds, so out-of-range positions make removeAt or add throw.
 */
package it.jalbedex.app.playlist.data

import androidx.compose.runtime.MutableState
import org.burnoutcrew.reorderable.ItemPosition

object PlayListUtils {

    fun deleteQueue(
        mediaListQueueState: MutableState<List<MediaItem>>,
        totalListState: MutableState<List<MediaItem>>
    ) {
        // Removes the first N entries of the total list, N being the queue size, working from the
        // highest index down so lower indices stay valid; a queue of 3 removes indices 2, 1, then
        // 0.
        for (index in mediaListQueueState.value.indices.reversed()) {
            val newList = totalListState.value.toMutableList()
            newList.removeAt(index)
            totalListState.value = newList
        }
        mediaListQueueState.value = emptyList()
    }

    fun removeMediasFromList(
        mediaListQueueState: MutableState<List<MediaItem>>,
        toggleMediaList: List<MediaItem?>,
        mediaListAutoplayState: MutableState<List<MediaItem>>,
        totalListState: MutableState<List<MediaItem>>
    ){
        // Lookup is by media id, queue first, so an item in both lists leaves only the queue;
        // removal then uses indexOf, which compares every data-class field, and a -1 result makes
        // removeAt throw.
        toggleMediaList.forEach { mediaRem ->
            val mediaListInQueue =
                mediaListQueueState.value.find { it.media.id == mediaRem?.media?.id }
            val mediaListInAutoplay =
                mediaListAutoplayState.value.find { it.media.id == mediaRem?.media?.id }

            if (mediaListInQueue != null) {
                val newList = mediaListQueueState.value.toMutableList()
                newList.removeAt(newList.indexOf(mediaRem))
                mediaListQueueState.value = newList
            } else if (mediaListInAutoplay != null) {
                val newList = mediaListAutoplayState.value.toMutableList()
                newList.removeAt(newList.indexOf(mediaRem))
                mediaListAutoplayState.value = newList
            }
            // The total list loses the item whether or not it was in the queue or the autoplay
            // list.
            val newAllMediaList = totalListState.value.toMutableList()
            newAllMediaList.removeAt(newAllMediaList.indexOf(mediaRem))
            totalListState.value = newAllMediaList
        }
    }

    fun addMediasFromSuggestedInQueue(
        mediaListQueueState: MutableState<List<MediaItem>>,
        mediaListAutoplayState: MutableState<List<MediaItem>>,
        newMediaListQueue: List<MediaItem>,
        newMediaListAutoplay: List<MediaItem>,
        totalListState: MutableState<List<MediaItem>>,
        totalList: List<MediaItem>
    ) {

        // All three states are replaced as given; totalList is not derived from the other two.
        totalListState.value = totalList
        mediaListQueueState.value = newMediaListQueue
        mediaListAutoplayState.value = newMediaListAutoplay
    }

    fun MutableList<MediaItem>.moveMediaWithEmptyQueue(
        toItemPosition: ItemPosition,
        mediaListAutoplayState: MutableState<List<MediaItem>>,
        fromItemPosition: ItemPosition,
        mediaListQueueState: MutableState<List<MediaItem>>
    ){
        // Targets below 2 put the dragged item into the empty queue: dragging from 4 to 1 moves
        // autoplay index 2 into the queue and receiver index 3 to 0, both flagged isAutoplay
        // false.
        if (toItemPosition.index < 2) {
            val newList = mediaListAutoplayState.value.toMutableList()
            val media = newList.removeAt(fromItemPosition.index - 2)

            val newList1 = mediaListQueueState.value.toMutableList()
            newList1.add(media.copy(isAutoplay = false))
            mediaListQueueState.value = newList1
            mediaListAutoplayState.value = newList

            val totalMedia = this.removeAt(fromItemPosition.index - 1)
            this.add(toItemPosition.index - 1, totalMedia.copy(isAutoplay = false))
        } else {
            // Otherwise the item is reordered within autoplay: from 5 to 3 moves autoplay index 3
            // to 1 and receiver index 4 to 2.
            val newList = mediaListAutoplayState.value.toMutableList()
            newList.add(
                index = toItemPosition.index - 2,
                element = newList.removeAt(fromItemPosition.index - 2)
            )
            mediaListAutoplayState.value = newList

            val totalMedia = this.removeAt(fromItemPosition.index - 1)
            this.add(toItemPosition.index - 1, totalMedia)
        }
    }

    fun MutableList<MediaItem>.blockMediaInQueue(
        mediaListQueueState: MutableState<List<MediaItem>>,
        fromItemPosition: ItemPosition,
    ){
        // Removal and reinsertion use the same index, so order stays unchanged but the queue state
        // still gets a new list.
        val newList = mediaListQueueState.value.toMutableList()
        newList.add(
            index = fromItemPosition.index - 1,
            element = newList.removeAt(fromItemPosition.index - 1)
        )
        mediaListQueueState.value = newList
        val totalMedia = this.removeAt(fromItemPosition.index - 1)
        this.add(fromItemPosition.index - 1, totalMedia)
    }

    fun MutableList<MediaItem>.moveMediaInsideQueue(
        mediaListQueueState: MutableState<List<MediaItem>>,
        toItemPosition: ItemPosition,
        fromItemPosition: ItemPosition,
    ){
        // Queue and receiver share offset 1, so dragging from 2 to 4 moves index 1 to 3 in both.
        val newList = mediaListQueueState.value.toMutableList()
        newList.add(
            index = toItemPosition.index - 1,
            element = newList.removeAt(fromItemPosition.index - 1)
        )
        mediaListQueueState.value = newList

        val totalMedia = this.removeAt(fromItemPosition.index - 1)
        this.add(toItemPosition.index - 1, totalMedia)
    }

    fun MutableList<MediaItem>.moveMediaInsideSuggestedQueue(
        mediaListAutoplayState: MutableState<List<MediaItem>>,
        toItemPosition: ItemPosition,
        mediaListQueueState: MutableState<List<MediaItem>>,
        fromItemPosition: ItemPosition
    ){
        // Autoplay indices subtract the queue size plus 2: with a queue of 3, dragging from 7 to 6
        // moves autoplay index 2 to 1 and receiver index 6 to 5.
        val newList = mediaListAutoplayState.value.toMutableList()
        newList.add(
            index = toItemPosition.index - mediaListQueueState.value.size - 2,
            element = newList.removeAt(fromItemPosition.index - mediaListQueueState.value.size - 2)
        )
        mediaListAutoplayState.value = newList

        val totalMedia = this.removeAt(fromItemPosition.index - 1)
        this.add(toItemPosition.index - 1, totalMedia)
    }

    fun MutableList<MediaItem>.moveMediaFromSuggestedToQueue(
        mediaListAutoplayState: MutableState<List<MediaItem>>,
        mediaListQueueState: MutableState<List<MediaItem>>,
        toItemPosition: ItemPosition,
        fromItemPosition: ItemPosition
    ){
        val newList = mediaListAutoplayState.value.toMutableList()
        // Index 0 is taken regardless of fromItemPosition and appended to the queue's end, while
        // the receiver inserts at toItemPosition minus 1; with a queue of 2, dragging from 4 to 2
        // grows the queue to 3 and moves receiver index 3 to 1.
        val media = newList.removeAt(0)

        val newList1 = mediaListQueueState.value.toMutableList()
        newList1.add(media.copy(isAutoplay = false))
        mediaListQueueState.value = newList1
        mediaListAutoplayState.value = newList

        val totalMedia = this.removeAt(fromItemPosition.index - 1)
        this.add(toItemPosition.index - 1, totalMedia.copy(isAutoplay = false))
    }

}
