package unnamed

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.ConnectionResult

/*
 * Stand-ins for Play services internals under the names the library copies use: safe-parcelable
 * writing in its header/size format, and the binder proxy base with its wrapped-object interface.
 */

/** Play services' AbstractSafeParcelable. */
abstract class AbstractSafeParcelable : Parcelable {
    override fun describeContents() = 0
}

/** Play services' generated creators, by kind; reading back is not had here. */
class ParcelCreator<T>(@JvmField val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = throw UnsupportedOperationException("creator $kind")

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any>(size) as Array<T?>
}

/** Phenotype's single flag override. */
class FlagOverride(@JvmField val flagName: String, @JvmField val value: String?) : AbstractSafeParcelable() {
    fun appendTo(sb: StringBuilder) { sb.append(flagName).append('=').append(value) }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(20293, dest)
        // The strings go in bare, where a real safe parcelable gives each field an id and size
        // header.
        dest.writeString(flagName)
        dest.writeString(value)
        SafeParcelWriter.finishObjectHeader(start, dest)
    }
}

/** Play services' SafeParcelWriter: an id header, then the size once the content is written. */
object SafeParcelWriter {
    @JvmStatic fun beginObjectHeader(id: Int, parcel: Parcel): Int {
        parcel.writeInt(-0x10000 or id)
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    @JvmStatic fun finishObjectHeader(start: Int, parcel: Parcel) {
        val end = parcel.dataPosition()
        parcel.setDataPosition(start - 4)
        parcel.writeInt(end - start)
        parcel.setDataPosition(end)
    }

    @JvmStatic fun writeTypedList(parcel: Parcel, id: Int, list: List<Parcelable?>?) {
        if (list == null) return
        val start = beginObjectHeader(id, parcel)
        parcel.writeInt(list.size)
        for (item in list) {
            if (item == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                val itemStart = parcel.dataPosition()
                // Each present item gets a 1 and then a size that counts its own four bytes. Play
                // services writes a single int there, overwritten with the item's size without it.
                parcel.writeInt(1)
                item.writeToParcel(parcel, 0)
                val itemEnd = parcel.dataPosition()
                parcel.setDataPosition(itemStart)
                parcel.writeInt(itemEnd - itemStart)
                parcel.setDataPosition(itemEnd)
            }
        }
        finishObjectHeader(start, parcel)
    }
}

/** Play services' BaseProxy: parcels carry the descriptor, replies are checked for exceptions. */
abstract class BinderProxyBase(@JvmField val remote: IBinder, @JvmField val descriptor: String, @JvmField val servicePackageUid: Int) : IInterface {
    override fun asBinder() = remote

    fun obtainData(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    fun transact(code: Int, data: Parcel): Parcel {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } catch (e: RuntimeException) {
            reply.recycle()
            throw e
        } finally {
            data.recycle()
        }
        return reply
    }
}

/** Play services' IObjectWrapper. */
interface RemoteHandle : IInterface

/** Play services' ObjectWrapper stub: a binder that is its own handle. */
abstract class RemoteWrapper : Binder(), RemoteHandle {
    override fun asBinder(): IBinder = this

    companion object {
        @JvmStatic fun asInterface(binder: IBinder?): RemoteHandle? =
            if (binder == null) null
            else binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper") as? RemoteHandle
                ?: object : RemoteHandle { override fun asBinder() = binder }
    }
}

object ParcelUtils {
    @JvmStatic fun writeBinder(parcel: Parcel, value: IInterface?) = parcel.writeStrongBinder(value?.asBinder())
}

/** Play services' BaseGmsClient: its service descriptor and interface, its state and listeners. */
abstract class GmsClient {
    @JvmField var lastConnectionResult: ConnectionResult? = null
    @JvmField var connectionCallbacks: ConnectListener? = null
    @JvmField var failureListener: FailureListener? = null
    private var state = 1
    private var service: IInterface? = null

    abstract fun getServiceDescriptor(): String

    abstract fun createServiceInterface(binder: IBinder): IInterface?

    /** Moves from one state to another, keeping the service, only when in the first. */
    @Synchronized fun setState(from: Int, to: Int, service: IInterface?): Boolean {
        if (state != from) return false
        state = to
        this.service = service
        return true
    }
}

/** Play services' BaseGmsClient connection result callback. */
abstract class GmsClientBase(@JvmField val client: GmsClient, @JvmField val statusCode: Int, @JvmField val resolution: Bundle?) {
    abstract fun checkServiceAndConnect(): Boolean
    abstract fun notifyConnectionFailed(connectionResult: ConnectionResult)
}

fun interface ConnectListener {
    fun onConnected()
}

fun interface FailureListener {
    fun onConnectionFailed(result: ConnectionResult)
}
