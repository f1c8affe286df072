/*
 * Callback contract: handle each ParallelData record and be linked to an Indel.
 */
package qw;

import lib.data.ParallelData;
import lib.data.global.Indel;

public interface IData {

    void process(ParallelData parallelData);

    void link(Indel indel);

}
