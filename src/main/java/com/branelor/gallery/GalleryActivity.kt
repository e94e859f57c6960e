package com.branelor.gallery

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import app.gallery.GalleryActivityArgs
import app.gallery.ImageAndEventAdapter
import app.ui.binding2.BindingBase
import com.bumptech.glide.Glide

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
        binding.pager.adapter = ImageAndEventAdapter(images, Glide.with(this))
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.title.text = getString(R.string.gallery_counter, position + 1, images.size)
            }
        })
        binding.pager.setCurrentItem(args.position, false)
        // ClickActionListener's kind 21 (an R8-merged group out of the build): the close button.
        binding.fab.setOnClickListener { finish() }
    }
}
