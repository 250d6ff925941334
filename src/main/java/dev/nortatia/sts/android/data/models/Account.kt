/*
 * Realm-stored account record that can also turn itself into a semicolon-separated byte message
 * and back. The no-argument init gives every instance a random UUID id and the current time, and
 * the PIN constructor builds on that. pack sends the id and the linked person's alias. unPack
 * restores only the id.
 */
package dev.nortatia.sts.android.data.models

import dev.nortatia.sts.android.data.local.IMessageByte
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import java.util.UUID

open class Account() : RealmObject(), IMessageByte {

    @PrimaryKey
    var id: String
    var pin: String? = null
    var rescuePin: String? = null
    var dateCreated: Date
    var person: LocalPerson? = null
    var syncedWithWear: Boolean = false
    var authToken: String? = null
    var endpoint: String? = null

    /**
     * Default constructor for Realm.
     */
    init {
        id = UUID.randomUUID().toString()
        dateCreated = Date()
    }

    /**
     * Creates an *Account* holding the given PIN and rescue PIN.
     */
    constructor(pin: String, rescuePin: String) : this() {
        this.pin = pin
        this.rescuePin = rescuePin
    }

    /**
     * Returns null when no person is linked. For example, id "a1" with alias "Bo" gives the bytes
     * of "a1;Bo;".
     */
    override fun pack(): ByteArray? {
        var packetString = ""
        if (person != null) {
            packetString += id + ";"
            packetString += person!!.alias + ";"
            return packetString.toByteArray()
        } else {
            return null
        }
    }

    /**
     * A null array does nothing. Text without any ';' leaves id unchanged.
     */
    override fun unPack(messageBytes: ByteArray?) {
        if (messageBytes != null) {
            var prevCharLoc = 0
            val str = String(messageBytes)
            var count = 0
            val numOfElements = 1
            for ((charLoc, c) in str.withIndex()) {
                // Since numOfElements is 1, only the first ';'-ended field is read into id, and
                // every later field is skipped.
                if (c == ';' && count < numOfElements) {
                    val itemString = str.substring(prevCharLoc, charLoc)
                    when (count) {
                        0 -> id = itemString
                    }
                    // Increment item count.
                    count++
                    // The next item starts after the separator.
                    prevCharLoc = charLoc + 1
                }
            }
        }
    }
}
