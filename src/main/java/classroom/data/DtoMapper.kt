package classroom.data

/** The mapper [app.chat.data.ApiMapperHolder] holds beside the chat API: no file calls a member of it. */
class DtoMapper
