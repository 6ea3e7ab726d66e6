// Stand-in for CameraX's UseCase: a bound camera use, tagged with its capture type.
package core;

import usecase.UseCaseKind;

public class CameraUseCase {
    public UseCaseKind captureType;
}
