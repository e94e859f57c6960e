package app.ui.listeners

import androidx.recyclerview.widget.RecyclerView

/**
 * The list row holder the adapters name under this package: RecyclerView's own holder (the
 * shrinker's copy of it was resolved into this package by the decompiler).
 */
typealias ViewHolder = RecyclerView.ViewHolder
