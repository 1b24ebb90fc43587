/*
 * Drives a sample counter through TestAggregate: Counter raises added through its emit handle,
 * TestCounter answers by applying Added to the root, and the tests check arranging history, acting
 * and reading results.
 */
package app.zalroro.test

import app.zalroro.AggregateRoot
import app.zalroro.app.RootEvent
import kotlinx.serialization.Serializable
import kotlin.test.*

// A caller's sample aggregate, test double and tests.
@Serializable
class Counter(var count: Int = 0) : AggregateRoot<CounterEvents>() {
  // Reads count after emit.added, so the value includes the increment once the event has been
  // applied; from a count of 2, add(3) returns 5.
  fun add(by: Int): Int { emit.added(by); return count }
}
interface CounterEvents { fun added(by: Int) }
interface CounterCommands { fun add(by: Int): Int }
data class Added(val by: Int) : RootEvent

class TestCounter : TestAggregate<Counter, CounterEvents, Added>(Counter(), Counter.serializer()),
  CounterCommands, CounterEvents {
  override fun add(by: Int) = command.add(by)
  /**
   * Added(0) leaves count unchanged, which the tests expect to fail and to stay unrecorded.
   */
  override fun added(by: Int) = apply(Added(by)) { count += by }
}

class CounterTest {
  private val counter = TestCounter()
  private val arranger = counter.arrange<CounterCommands>()

  @Test fun arrangeAppliesGivenEventsAsHistoryAndNeedsThemOnlyFromABlock() {
    assertContains(assertFailsWith<AssertionError> { arranger {} }.message!!, "No events arranged!")
    val actor = arranger { added(2) }
    assertEquals(emptyList(), counter.collectedEvents)
    assertEquals(5, actor.act { add(3) }.result)
  }

  @Test fun eventThatLeavesTheRootAsItWasFailsAndIsNotRecorded() {
    val error = assertFailsWith<AssertionError> { counter.added(0) }
    assertContains(error.message!!, "Applying event Added(by=0) doesn't changed state!")
    assertEquals(emptyList(), counter.collectedEvents)
  }

  @Test fun actRunsCommandsThroughTheRoot() {
    arranger().act { add(1); add(2) }
    assertEquals(2, counter.commands)
    assertEquals(listOf(Added(1), Added(2)), counter.collectedEvents)
  }

  @Test fun asserterShowsOnlyWhatItsActReturnedAndRecorded() {
    val actor = arranger { added(1) }
    actor.act { add(2) }
    val asserter = actor.act { add(3) }
    // With 1 arranged, then 2 and 3 added, count reaches 6, but events holds only this act's
    // Added(3).
    assertEquals(6, asserter.result)
    assertEquals(listOf(Added(3)), asserter.events)
  }
}
