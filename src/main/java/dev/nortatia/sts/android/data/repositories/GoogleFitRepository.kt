/*
 * Reads Google Fit history for a time window and turns each data point into a LocalHealthSampleRaw
 * handed to a callback. Each query names a data type and a field as qualified static-property
 * names, which are resolved by reflection; a name whose class cannot be loaded, or whose value has
 * the wrong type, is skipped. The read runs as an asynchronous task, and the callback gets the
 * collected samples on success, or an empty list on failure or cancellation.
 */
package dev.nortatia.sts.android.data.repositories

import android.app.Activity

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest

import dev.nortatia.sts.android.data.local.DatabaseHelper
import dev.nortatia.sts.android.data.local.PreferencesHelper
import dev.nortatia.sts.android.data.models.LocalHealthSampleQuery
import dev.nortatia.sts.android.data.models.LocalHealthSampleRaw

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.reflect.full.staticProperties

import timber.log.Timber

@Singleton
class GoogleFitRepository @Inject constructor(
    private val dataBaseHandler: DatabaseHelper,
    private val preferenceHelper: PreferencesHelper
) {

    /**
     * Builds one read request for every resolvable query type over the given millisecond range,
     * bucketed into 10-minute windows; completionHandler is called from the task's listeners once
     * the read ends.
     */
    fun requestGoogleFitAccess(activity: Activity, fitnessOptions: FitnessOptions, startTimeMillis: Long, endTimeMillis: Long, queries: List<LocalHealthSampleQuery>, completionHandler: (List<LocalHealthSampleRaw>) -> Unit ) {
        val healthSamples = mutableListOf<LocalHealthSampleRaw>()
        val readRequestBuilder = DataReadRequest.Builder()
            .setTimeRange(startTimeMillis, endTimeMillis, TimeUnit.MILLISECONDS)
            .bucketByTime(10 , TimeUnit.MINUTES)
        for (query in queries) {
            // A query whose type does not resolve adds nothing to the request.
            val dataType = getDataTypeByName(query.type) ?: continue
            readRequestBuilder.read(dataType)
        }

        val readRequest = readRequestBuilder.build()

        val response = Fitness.getHistoryClient(
            activity,
            GoogleSignIn.getAccountForExtension(activity, fitnessOptions)
        )
            .readData(readRequest)
        response.addOnSuccessListener { readDataResponse ->
            for (dataSet in readDataResponse.dataSets) {
                // A data set is matched back to the first query whose resolved type has the same
                // name, so if two queries share a type only the first one's field is read.
                val query = queries.firstOrNull { getDataTypeByName(it.type)?.name == dataSet.dataType.name } ?: continue
                // If the field does not resolve, the whole data set is dropped.
                val keyField = getFieldByName(query.field) ?: continue
                for (point in dataSet.dataPoints) {
                    val startDate = Date(point.getStartTime(TimeUnit.MILLISECONDS))
                    val endDate = Date(point.getEndTime(TimeUnit.MILLISECONDS))
                    val sample = LocalHealthSampleRaw(
                        startDate,
                        endDate,
                        dataSet.dataType.name,
                        // A value is read in its field's format; integer fields such as steps are
                        // stored as floats.
                        value = point.getValue(keyField).let { if (keyField.format == Field.FORMAT_INT32) it.asInt().toFloat() else it.asFloat() }
                    )

                    healthSamples.add(sample)
                }

            }

            completionHandler(healthSamples)
        }

        // Only the success listener fills the list, so here it is still empty and the caller gets
        // an empty result rather than no callback.
        response.addOnFailureListener {
            Timber.d(it)
            completionHandler(healthSamples)
        }

        // Cancellation also reports the still-empty list so the caller is always answered.
        response.addOnCanceledListener {
            completionHandler(healthSamples)
        }
    }

    // Resolves a qualified name like "some.Class.FIELD" to the value of that static property
    fun getDataTypeByName(typeName: String): DataType? {
        // For "a.b.C.X" the parts are [a, b, C, X]; X becomes the property name and "a.b.C" the
        // class to load.
        val fieldNameComponents = typeName.split(".").toMutableList()
        val fieldName = fieldNameComponents.last()
        fieldNameComponents.removeLast()
        val fieldClassName = fieldNameComponents.joinToString(".")
        val field = try {
            val fieldClass = Class.forName(fieldClassName).kotlin
            fieldClass.staticProperties.first { it.name == fieldName }
        } catch (ex: ClassNotFoundException) {
            Timber.e(ex)
            null
        }
        // A property holding something other than a DataType yields null through the safe cast.
        return field?.get() as? DataType
    }

    /**
     * Same resolution steps as getDataTypeByName, but the property's value must be a Field.
     */
    private fun getFieldByName(fieldName: String): Field? {
        val fieldNameComponents = fieldName.split(".").toMutableList()
        val fieldName = fieldNameComponents.last()
        fieldNameComponents.removeLast()
        val fieldClassName = fieldNameComponents.joinToString(".")
        val field = try {
            val fieldClass = Class.forName(fieldClassName).kotlin
            fieldClass.staticProperties.first { it.name == fieldName }
        } catch (ex: ClassNotFoundException) {
            Timber.e(ex)
            null
        }
        return field?.get() as? Field
    }

    companion object {
        const val REQUEST_OAUTH_REQUEST_CODE = 141
    }
}
