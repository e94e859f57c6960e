package parcelables

/** The shared creator under the name callers in this package use. */
typealias EditParcelableCreator<T> = parcel.EditParcelableCreator<T>
