/*
 * Converts between a list of strings and CSV text, using the default format of Apache Commons CSV.
 */
package dev.nortatia.sts.android.util

import org.apache.commons.csv.CSVFormat
import org.apache.commons.csv.CSVPrinter
import java.io.StringReader
import java.io.StringWriter

class CSVStringUtil {
    companion object {
        fun csvToStringList(string: String): List<String> {
            val stringList = mutableListOf<String>()
            val reader = StringReader(string)
            // Fields of every record go into one flat list, so "a,b\nc" gives [a, b, c].
            CSVFormat.DEFAULT.parse(reader).forEach {
                for (field in it) {
                    stringList.add(field)
                }
            }
            reader.close()
            return stringList.toList()
        }

        /**
         * Create a new CSV string from a collection (i.e. list) of components
         */
        fun toCSV(collection: Collection<String>): String {
            val writer = StringWriter()
            val csvPrinter = CSVPrinter(writer, CSVFormat.DEFAULT)
            // The whole collection becomes one record, so ["a", "b"] gives "a,b\r\n"; flush moves
            // buffered output into the writer before it is read.
            csvPrinter.printRecord(collection)
            csvPrinter.flush()
            return writer.toString()
        }
    }
}
