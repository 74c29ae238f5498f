// Stand-in for Kotlin's Continuation under the name the given code uses.
package continuation

import kotlin.coroutines.Continuation

interface ResumeHandle<in T> : Continuation<T>
