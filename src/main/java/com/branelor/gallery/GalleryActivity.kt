package com.branelor.gallery

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.gallery.GalleryActivityArgs
import app.gallery.GalleryImageTarget
import app.gallery.GalleryItemViewHolder
import app.ui.binding2.BindingBase
import app.ui.binding2.ZoomBindingBase
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target

/**
 * The image gallery: the images of a post or an article ([GalleryActivityArgs]: their urls and the
 * one tapped), one a page, swiped and zoomed, with the counter and the close button.
 */
class GalleryActivity : AppCompatActivity() {

    lateinit var binding: BindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = GalleryActivityArgs.fromBundle(intent.extras ?: Bundle())
        val images = args.images ?: emptyArray()
        binding = DataBindingUtil.setContentView(this, R.layout.gallery_activity)
        binding.pager.adapter = GalleryAdapter(images, Glide.with(this))
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.title.text = getString(R.string.gallery_counter, position + 1, images.size)
            }
        })
        binding.pager.setCurrentItem(args.position, false)
        // ClickActionListener's kind 21 (an R8-merged group out of the build): the close button.
        binding.fab.setOnClickListener { finish() }
    }

    /**
     * The pages: one image url each, loaded as a bitmap into its zoom view (ImageAndEventAdapter's
     * gallery mode; that R8-merged adapter stays out of the build).
     */
    class GalleryAdapter(
        private val listOfImages: Array<String>,
        private val glideRequests: RequestManager
    ) : RecyclerView.Adapter<GalleryItemViewHolder>() {

        override fun getItemCount(): Int = listOfImages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryItemViewHolder {
            val binding = DataBindingUtil.inflate<ZoomBindingBase>(LayoutInflater.from(parent.context), R.layout.gallery_item, parent, false)
            return GalleryItemViewHolder(binding.root).apply { itemBinding = binding }
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: GalleryItemViewHolder, position: Int) {
            // The target takes the bitmap as its resource (a target of Any, as its base is).
            glideRequests.asBitmap().load(listOfImages[position])
                .into(GalleryImageTarget(holder, holder.itemBinding.zoomView) as Target<Bitmap>)
        }
    }
}
