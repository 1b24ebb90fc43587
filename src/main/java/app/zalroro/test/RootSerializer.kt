/*
 * Base class that encodes a root to JSON through the kotlinx serializer it is given.
 */
package app.zalroro.test

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

abstract class RootSerializer<R>(
  protected val root: R,
  private val serializer: KSerializer<R>,
) {
  protected fun serialize(): String = Json.encodeToString(serializer, root)
}
