/*
 * Runs many unrelated jobs through one class, where the integer kind picks the behaviour and
 * target holds the object each job casts and uses. The secondary constructors each tie one
 * dependency type to a fixed kind, and the two-argument constructor lets callers pick any kind.
 * onChange, execute and create branch on kind. loadHome, loadBrand and build instead assume one
 * target type, so calling them on an instance built for another kind fails the cast. The companion
 * turns a base64 image data URL into an in-memory byte stream.
 */
package app.ui.binding3

import adapters.TextAdapters
import android.util.Base64
import androidx.databinding.InverseBindingListener
import api.HomeApi
import app.preferences.PreferenceStore
import app.schools.mapping.Mapper
import brand.BrandRemoteDataSource
import calendar.CalendarRemoteDataSource
import chat.ChatRepository
import chatdata.ChatLocalDataSource
import chatprefs.ChatPreferences
import chatstate.ChatState
import content.ContentRepository
import decode.DecodeTaskFactory
import digest.DigestHolder
import directory.DirectoryRemoteDataSource
import diskcache.DiskCacheSource
import documents.DocumentsRemoteDataSource
import engine.DecodeTask
import engine.JobListener
import engine.LoadJob
import engine.LoadJobFactory
import engine.ResourceListener
import executor.TaskExecutor
import factory.InstanceFactory
import forms.FormsCache
import home.HomeEvent
import home.HomeFeedItem
import home.HomeMenu
import home.HomeMeta
import home.HomeSection
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import live.LiveFeedRemoteDataSource
import loader.DataUrlDecoder
import loader.DecodingLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import news.NewsRemoteDataSource
import numbers.orZero
import data.result.Failure
import result.Success
import result.UnknownError
import result.isSuccess
import rooms.RoomsRemoteDataSource
import settings.SettingsRemoteDataSource
import staff.StaffRemoteDataSource
import state.LoadFailed
import state.Loaded
import util.ObjectPool
import utils.orFalse
import utils.toZonedDateTime

class FeedRouter : InverseBindingListener, InstanceFactory, LoaderFactory, DataUrlDecoder {

    /**
     * Chooses the branch in onChange, execute and create. Kinds 0 to 4 are specific form row
     * bindings, and the other values come from the constructors below.
     */
    val kind: Int
    /**
     * Each branch casts this to the type it expects, so a null or mismatched target fails at the
     * cast.
     */
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(repository: ChatRepository) : this(19, repository)
    constructor(remote: NewsRemoteDataSource) : this(10, remote)
    constructor(remote: DocumentsRemoteDataSource) : this(11, remote)
    constructor(remote: DirectoryRemoteDataSource) : this(12, remote)
    constructor(remote: BrandRemoteDataSource) : this(7, remote)
    constructor(remote: RoomsRemoteDataSource) : this(13, remote)
    constructor(homeApi: HomeApi) : this(9, homeApi)
    /**
     * Wraps another router rather than a data source. loadBrand reaches through it to the
     * BrandRemoteDataSource held by the inner instance, so the inner one needs kind 7's target.
     */
    constructor(brandRepository: FeedRouter) : this(6, brandRepository)
    constructor(formsCache: FormsCache) : this(8, formsCache)
    constructor(remoteDataSource: LiveFeedRemoteDataSource) : this(17, remoteDataSource)
    constructor(repository: ContentRepository) : this(14, repository)
    constructor(remote: CalendarRemoteDataSource) : this(15, remote)
    constructor(remoteDataSource: SettingsRemoteDataSource) : this(20, remoteDataSource)
    constructor(remote: StaffRemoteDataSource) : this(18, remote)
    constructor(mapper: Mapper) : this(16, mapper)

    // The loader factory keeps a decoder instance that points back to this one.
    constructor() {
        kind = 29
        // The inner kind 28 instance receives the outer object while the outer target is still
        // unassigned. It only stores the reference, so nothing reads the unfinished fields.
        target = FeedRouter(28, this)
    }

    // Copies the edited text back into the bound form model.
    override fun onChange() {
        // Kinds 0 to 4 each match one row binding, and every other kind falls into the else
        // branch. An instance built for a data source that receives this callback therefore fails
        // the cast.
        when (kind) {
            0 -> {
                val binding: FormTextRowBinding = target as FormTextRowBindingImpl
                val text = TextAdapters.getText(binding.editText)
                val model = binding.model
                // A binding with no model drops the edit instead of throwing.
                if (model != null) {
                    model.text = text
                }
            }

            1 -> {
                val binding: FormTextDetailRowBinding = target as FormTextDetailRowBindingImpl
                val text = TextAdapters.getText(binding.editText)
                val model = binding.model
                if (model != null) {
                    // Unlike the other rows, this binding's edit is stored in detailText.
                    model.detailText = text
                }
            }

            2 -> {
                val binding: FormEntryRowBinding = target as FormEntryRowBindingImpl
                val text = TextAdapters.getText(binding.editText)
                val model = binding.model
                if (model != null) {
                    model.text = text
                }
            }

            3 -> {
                val binding: FormInputRowBinding = target as FormInputRowBindingImpl
                val text = TextAdapters.getText(binding.editText)
                val model = binding.model
                if (model != null) {
                    model.text = text
                }
            }

            4 -> {
                val binding: FormValueRowBinding = target as FormValueRowBindingImpl
                val text = TextAdapters.getText(binding.editText)
                val model = binding.model
                if (model != null) {
                    model.text = text
                }
            }

            else -> {
                val binding: FormFieldRowBinding = target as FormFieldRowBindingImpl
                val text = TextAdapters.getText(binding.editText)
                val model = binding.model
                if (model != null) {
                    model.text = text
                }
            }
        }
    }

    /**
     * Fetches one home section and maps it into non-null domain objects. A thrown exception, a
     * non-success response and an empty body all return the same Failure(UnknownError), so callers
     * cannot tell these causes apart.
     */
    suspend fun loadHome(id: Long): Any {
        val response = try {
            (target as HomeApi).getHomeSection(id)
        } catch (e: Exception) {
            return Failure(UnknownError)
        }
        if (!response.isSuccessful) {
            return Failure(UnknownError)
        }
        val section = response.body() ?: return Failure(UnknownError)

        // A missing home block or list yields an empty list. Null numbers become zero, null flags
        // become false and null strings become empty, while missing start or end times stay null.
        val events = section.home?.events?.map { event ->
            HomeEvent(
                event.id.orZero(),
                event.title ?: "",
                event.venue ?: "",
                event.allDay.orFalse(),
                event.startAt?.toZonedDateTime(),
                event.endAt?.toZonedDateTime(),
                event.customSectionId.orZero()
            )
        } ?: emptyList()

        // valsaLin supplies the feed items, which keep the response's order.
        val feed = section.home?.valsaLin?.map { item ->
            HomeFeedItem(
                item.id.orZero(),
                item.title ?: "",
                item.content ?: "",
                item.contentText ?: "",
                item.status ?: "",
                item.timeAgo ?: "",
                item.author ?: "",
                item.authorAvatar ?: "",
                item.coverImage ?: "",
                item.link ?: "",
                item.source ?: "",
                item.galleryImages ?: emptyList(),
                item.imageLarge ?: ""
            )
        } ?: emptyList()

        val menus = section.home?.menus?.map { menu ->
            HomeMenu(menu.breakfast ?: "", menu.lunch ?: "", menu.dinner ?: "")
        } ?: emptyList()

        // An absent meta block gives an empty logo URL, not null.
        val logoUrl = section.meta?.logoUrl ?: ""
        return Success(HomeSection(feed, events, menus, HomeMeta(logoUrl)))
    }

    /**
     * Ignores the registry and hands target over as the decoder. On the no-argument instance, that
     * is the kind 28 router created alongside it.
     */
    override fun build(registry: LoaderRegistry): Loader {
        return DecodingLoader(1, target as FeedRouter)
    }

    /**
     * Kind 14 loads content and wraps the result as Loaded or LoadFailed. Every other kind runs
     * the chat reset and returns Unit rather than a load state.
     */
    suspend fun execute(): Any {
        return when (kind) {
            14 -> {
                val result = (target as ContentRepository).getContent()
                if (!result.isSuccess()) {
                    LoadFailed()
                } else {
                    Loaded((result as Success<*>).data)
                }
            }

            else -> {
                // Writes empty strings over the stored chat endpoints first, then clears the
                // matching in-memory values.
                val localDataSource = (target as ChatRepository).localDataSource as ChatLocalDataSource
                val preferences = localDataSource.preferences as ChatPreferences
                val store: PreferenceStore = preferences.store
                store.putString("last_selected_ward", "")
                store.putString("chat_url", "")
                store.putString("badges_url", "")
                store.putString("ws_chat_url", "")
                store.putString("ws_badges_url", "")
                store.putString("graphql_websockets_url", "")
                // Only selectedWard, chatUrl and badgesUrl are reset in memory. The websocket URLs
                // are cleared only in storage.
                val state: ChatState = localDataSource.state
                state.selectedWard.value = null
                state.chatUrl.value = null
                state.badgesUrl.value = null
                Unit
            }
        }
    }

    /**
     * Sends the query to the inner router's brand source. A failed result becomes a bare
     * LoadFailed, which carries no error details.
     */
    suspend fun loadBrand(query: String): Any {
        val brandRepository = target as FeedRouter
        val result = (brandRepository.target as BrandRemoteDataSource).getBrand(query)
        if (!result.isSuccess()) {
            return LoadFailed()
        }
        return Loaded((result as Success<*>).data)
    }

    /**
     * Returns a new object on every call. Kind 22 builds a DecodeTask from the factory's cache and
     * pool, and kind 23 builds a LoadJob from its executors, listeners and pool. Any other kind
     * gets a holder for a fresh SHA-256 digest.
     */
    override fun create(): Any {
        return when (kind) {
            22 -> {
                val factory = target as DecodeTaskFactory
                DecodeTask(factory.cacheProvider as DiskCacheSource, factory.pool as ObjectPool)
            }

            23 -> {
                val factory = target as LoadJobFactory
                LoadJob(
                    factory.diskCacheExecutor as TaskExecutor,
                    factory.sourceExecutor as TaskExecutor,
                    factory.unlimitedExecutor as TaskExecutor,
                    factory.animationExecutor as TaskExecutor,
                    factory.jobListener as JobListener,
                    factory.resourceListener as ResourceListener,
                    factory.pool as ObjectPool
                )
            }

            else -> try {
                // MessageDigest instances keep internal state and are not thread-safe, so each
                // call gets its own instead of sharing one.
                DigestHolder(MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                // Wraps the checked exception so create keeps its plain signature. Java platforms
                // are required to provide SHA-256.
                throw RuntimeException(e)
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun decodeDataUrl(url: String): ByteArrayInputStream {
            // Only the prefix is checked, so the image subtype after it is not validated.
            require(url.startsWith("data:image")) { "Not a valid image data URL." }

            // The first comma splits header from payload, so any later comma stays in the base64
            // text.
            val commaIndex = url.indexOf(',')
            if (commaIndex == -1) throw IllegalArgumentException("Missing comma in data URL.")

            val header = url.substring(0, commaIndex)
            if (!header.endsWith(";base64")) {
                throw IllegalArgumentException("Not a base64 image data URL.")
            }

            val base64Data = url.substring(commaIndex + 1)
            // Base64.DEFAULT accepts line breaks in the payload. Malformed input makes
            // android.util.Base64 throw IllegalArgumentException, which matches the declared
            // exception.
            val decodedBytes = Base64.decode(base64Data, Base64.DEFAULT)
            // The whole decoded image stays in memory, and the stream only reads that array.
            return ByteArrayInputStream(decodedBytes)
        }
    }
}
