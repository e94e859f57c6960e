package app.classes.api;

import Uj.T_2;

import Wj.f_2;
import Wj.i_2;
import Wj.s_2;
import Wj.t_2;

import Mi.e_2;

import com.branelor.rooms.classes.provider.repository.models.ClassSettingsDTO;
import com.branelor.rooms.classes.provider.repository.models.ClassesDTO;

/**
 * API endpoints for classes and directory access.
 */
public interface ClassesApi {
    /**
     * Sends the ward id as the Lms-Ward-Id header and orderBy as the order_by query parameter.
     */
    @f_2("v1/classes_teachers")
    Object getClassesTeachers(@i_2("Lms-Ward-Id") String wardId, @t_2("order_by") String orderBy, e_2<? super T_2<ClassesDTO>> continuation);

    /**
     * The leading slash makes this path absolute, unlike the relative paths of the other
     * endpoints.
     */
    @f_2("/v1/directories/{compose_id}/access")
    Object getDirectoryAccess(@s_2("compose_id") String composeId, e_2<? super T_2<Object>> continuation);

    /**
     * classId is substituted into the class_id path segment.
     */
    @f_2("v1/classes/{class_id}/settings")
    Object getClassSettings(@s_2("class_id") String classId, e_2<? super T_2<ClassSettingsDTO>> continuation);
}
