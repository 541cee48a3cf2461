/*
 * Stores coroutine context elements as a left-nested chain, with the newest element on the outside
 * and the oldest at the end of left. get searches from the newest element inward, fold visits the
 * oldest element first, and minusKey rebuilds only the links above the element it removes.
 * Equality ignores order and compares element sets by key.
 */
package context

import java.io.Serializable

class CombinedContext(
	val left: CoroutineContext,
	val element: Element
) : CoroutineContext, Serializable {
	private fun contains(element: Element): Boolean = get(element.key) == element

	/**
	 * Walks the chain of the argument and looks up each of its elements in this context, ending at
	 * the innermost lone Element.
	 */
	private fun containsAll(context: CombinedContext): Boolean {
		var cur = context
		while (true) {
			if (!contains(cur.element)) return false
			val next = cur.left
			if (next is CombinedContext) cur = next
			else return contains(next as Element)
		}
	}

	/**
	 * Comparing sizes first means that once every element of this is found in other, the two hold
	 * the same elements.
	 */
	override fun equals(other: Any?): Boolean {
		return this === other ||
			other is CombinedContext && other.size() == size() && other.containsAll(this)
	}

	override fun hashCode(): Int = left.hashCode() + element.hashCode()

	/**
	 * Counting starts at 2 because the innermost left is a single Element. For example, ((A,B),C)
	 * counts 3.
	 */
	private fun size(): Int {
		var cur = this
		var size = 2
		while (true) {
			cur = cur.left as? CombinedContext ?: return size
			size++
		}
	}

	override operator fun <E : Element> get(key: Key<E>): E? {
		var cur = this
		while (true) {
			cur.element[key]?.let { return it }
			val next = cur.left
			if (next is CombinedContext) cur = next
			else return next[key]
		}
	}

	override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
		operation(left.fold(initial, operation), element)

	/**
	 * If the key is the outer element, left is returned as is. If nothing was removed, the same
	 * instance comes back. If only the element remains, it is returned without a wrapper.
	 */
	override fun minusKey(key: Key<*>): CoroutineContext {
		element[key]?.let { return left }
		val newLeft = left.minusKey(key)
		return when {
			newLeft === left -> this
			newLeft === EmptyCoroutineContext -> element
			else -> CombinedContext(newLeft, element)
		}
	}

	/**
	 * The oldest element comes first because left is folded before element, so (A,B) becomes "A,
	 * B".
	 */
	private fun toDebugString(): String =
		fold("", { acc, element ->
			val s = element.toString()
			if (acc.isEmpty()) s else "$acc, $s"
		})

	override fun toString(): String = "[${toDebugString()}]"
}
