/*
 * Wraps an aggregate root for tests, counting reads of command and recording an event only when
 * applying it changes the root's serialized form, with state holding the snapshot each apply
 * compares against and replaces.
 */
package app.zalroro.test

import app.zalroro.AggregateRoot
import app.zalroro.app.RootEvent
import io.kotest.assertions.withClue
import io.kotest.matchers.shouldNotBe
import kotlinx.serialization.KSerializer

abstract class TestAggregate<R : AggregateRoot<E>, E : Any, V : RootEvent>(
  root: R,
  serializer: KSerializer<R>,
) : RootSerializer<R>(root, serializer), EventCollector {
  @Suppress("UNCHECKED_CAST")
  private val emit get() = this as E

  var commands: Int = 0
    private set

  protected val command: R
    get() {
      // Every read of command counts, whether or not anything is then called on the root.
      commands++
      return root
    }
  private val events: MutableList<V> = mutableListOf()
  override val collectedEvents: List<V> = events
  /**
   * Baseline snapshot taken at construction, before the root's emit is set.
   */
  private var state: String = serialize()

  init {
    root.emit = emit
  }

  // A caller's start of the chain.
  fun <Commands> arrange() = Arranger<Commands, R, E, V>(this)

  protected fun apply(event: V, apply: R.() -> Unit) {
    root.apply()
    val newState = serialize()
    // If the snapshot is unchanged, the assertion fails here, before state is replaced or the
    // event is recorded.
    withClue("Applying event $event doesn't changed state!") {
      newState shouldNotBe state
    }
    state = newState
    events += event
  }
}
