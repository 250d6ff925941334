/*
 * Carries a questionnaire id and a notification id as a byte message through IMessageByte. pack
 * writes "questionnaireId;notificationId;", and unPack scans for semicolons to fill the two fields
 * in order.
 */
package dev.nortatia.sts.android.data.models

import dev.nortatia.sts.android.data.local.IMessageByte

open class QuestionnaireRemoteStartData(
    private var questionnaireId: String?,
    private var notificationId: String?
): IMessageByte {
    var userId: String? = null

    override fun pack(): ByteArray {
        val content = "$questionnaireId;$notificationId;"
        return content.toByteArray()
    }

    override fun unPack(messageBytes: ByteArray?) {
        if(messageBytes == null)
            return

        val content = String(messageBytes)
        var dataPart = 0
        var startIdx = 0

        // For example, "q1;n7;" sets q1 and n7. A part with no trailing semicolon is not read, and
        // text after the second semicolon is ignored.
        for(i in content.indices) {
            val currentChar = content[i]

            if(currentChar == ';') {
                if(dataPart == 0) {
                    questionnaireId = content.substring(startIdx, i)
                    dataPart += 1
                    startIdx = i + 1
                } else if (dataPart == 1) {
                    notificationId = content.substring(startIdx, i)
                    dataPart += 1
                    startIdx = i + 1
                }
            }
        }

    }
}
