/*
 * Builds the filter request's parameter string in one pass: the fixed class, page and size fields,
 * then any chosen filters, then the isfilter flag.
 */
package app.request.api;

/**
 * The parameter string of the filter request, in the app's "k=v,k=v" form: class, page and page size,
 * then each chosen filter row as its key prefix (such as "typeid=") and the chosen id.
 */
public class FilterQuery {

    public static String build(int classId, int page, int[] filterIds, String[] filterParams, boolean isFilter) {
        StringBuilder sb = new StringBuilder();
        sb.append("classid=").append(classId).append(",page=").append(page).append(",size=80");
        // Pairs are walked up to the length of the shorter array, and a null or empty prefix or a
        // zero id skips the pair. So classId 5, page 2, ids {3, 0}, prefixes {"typeid=",
        // "areaid="} and isFilter true give "classid=5,page=2,size=80,typeid=3,isfilter=1".
        for (int i = 0; i < filterIds.length && i < filterParams.length; i++) {
            if (filterParams[i] != null && !filterParams[i].isEmpty() && filterIds[i] != 0) {
                sb.append(',').append(filterParams[i]).append(filterIds[i]);
            }
        }
        sb.append(",isfilter=").append(isFilter ? 1 : 0);
        return sb.toString();
    }
}
