/*
 * Passes the wrapped aggregate and the command lambda on to an Asserter for the event and result
 * checks.
 */
package app.zalroro.test

class Actor<Commands, Root, Event> internal constructor(
  private val aggregate: Commands,
) {

  fun <Result> act(commander: Commands.() -> Result): Asserter<Commands, Root, Event, Result> {
    return Asserter(aggregate, commander)
  }
}
