// Stand-in for a simple actor's message: the payload handed to the handler.
package storage

class Message(@JvmField val payload: Any?)
